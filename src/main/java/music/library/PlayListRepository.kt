package music.library

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable

/** The playlists and the smart lists (recently added, most and recently played) of the music library. */
class PlayListRepository private constructor(private val library: AppGlobals) {

    /** The songs of a playlist, emitted again when the playlist or the library changes. */
    fun observePlayListSongs(playlistId: Long, includeHidden: Boolean): Observable<List<Song>> =
        library.getPlaylistSongs(playlistId, includeHidden)

    fun observeRecentlyAdded(): Observable<List<Song>> = library.lastAdded()

    fun observeMostPlayed(limit: Int): Observable<List<Song>> = library.topTracks(limit)

    fun observeRecentlyPlayed(limit: Int): Observable<List<Song>> = library.recentlyPlayed(limit)

    fun observeAllPlayLists(withFavorite: Boolean, includeHidden: Boolean): Observable<List<PlayList>> =
        library.observePlaylists(withFavorite, includeHidden)

    fun observePlayLists(withFavorite: Boolean): Observable<List<PlayList>> =
        library.observePlaylists(withFavorite, false)

    /** The songs of a playlist now, in playlist order. */
    fun getPlayListSongs(playlistId: Long): List<Song> = library.getPlaylistSongs(playlistId)

    companion object {
        @JvmStatic
        val instance: PlayListRepository by lazy { PlayListRepository(AppGlobals.MusicLibraryHolder.instance) }
    }
}
