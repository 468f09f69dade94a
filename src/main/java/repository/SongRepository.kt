/*
 * Provides song lists, each wrapped in z_2. All songs and playlist songs come straight from
 * AppGlobals. Album, artist, genre and folder songs come from songsWhere, which filters the
 * library song stream.
 */
package repository

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.operators.observable.z_2
import music.library.AppGlobals
import java.io.File

/** The songs of one album, artist, genre, folder or playlist, or all of them, emitted again when the library changes. */
class SongRepository private constructor() {

    /**
     * Read through AppGlobals.getInstance on each access rather than stored.
     */
    private val library: AppGlobals
        get() = AppGlobals.getInstance()

    fun getAllSongs(includeHidden: Boolean): z_2<List<Song>> = z_2(library.loadSongs(includeHidden))

    fun getAlbumSongs(albumId: Long): z_2<List<Song>> = songsWhere { it.albumId == albumId }

    fun getArtistSongs(artistId: Long): z_2<List<Song>> = songsWhere { it.artistId == artistId }

    fun getGenreSongs(genreId: Long): z_2<List<Song>> = songsWhere { it.genreId == genreId }

    /**
     * A null path matches no song. Otherwise, a song matches only when the folder holding its file
     * equals path exactly, so songs in subfolders are not included.
     */
    fun getFolderSongs(path: String?): z_2<List<Song>> = songsWhere { path != null && File(it.path).parent == path }

    fun getPlaylistSongs(playlistId: Long): z_2<List<Song>> = z_2(library.getPlaylistSongs(playlistId, false))

    /**
     * Passes includeHidden false, whereas getAllSongs lets the caller choose.
     */
    private fun songsWhere(filter: (Song) -> Boolean): z_2<List<Song>> =
        z_2(library.loadSongs(false).map { songs -> songs.filter(filter) })

    object Holder {
        @JvmField
        val instance = SongRepository()
    }
}
