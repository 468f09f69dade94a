package app.album.more

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import java.util.concurrent.Callable
import music.library.AppGlobals

/**
 * The visible songs of an album, artist, genre or folder ([target]), read from the library when
 * called; [kind] is the caller's kind number.
 */
class MediaQueryCallable(private val target: Any, private val kind: Int) : Callable<List<Song>> {
    override fun call(): List<Song> {
        val library = AppGlobals.getInstance()
        return when (target) {
            is Album -> library.queryByAlbum(target.id)
            is Artist -> library.queryByArtist(target.id)
            is Genre -> library.queryByGenre(target.id)
            is Directory -> library.queryByFolder(target.path)
            else -> throw IllegalArgumentException("No songs for " + target.javaClass.name)
        }.blockingGet()
    }
}

/** The album's songs (see [MediaQueryCallable]). */
typealias AlbumCallable = MediaQueryCallable

/** The artist's songs (see [MediaQueryCallable]). */
typealias ArtistSongsQuery = MediaQueryCallable

/** The artist's songs (see [MediaQueryCallable]). */
typealias ArtistTracksQuery = MediaQueryCallable

/** The artist's songs (see [MediaQueryCallable]). */
typealias ArtistMediaQuery = MediaQueryCallable

/** The genre's songs (see [MediaQueryCallable]). */
typealias GenreSongsLoader = MediaQueryCallable
