package app.media

import app.AppContextHolder
import app.library.db.PlaylistRepository
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import music.library.AppGlobals

/**
 * The library as the For You page and the artist manager read it: songs, albums and artists
 * of the library (AppGlobals), the songs played most and last, and the playlists.
 */
class MediaRepository private constructor(private val library: AppGlobals) {

    fun getRecentlyAddedSongs(): Observable<List<Song>> = library.lastAdded()

    /** The [limit] songs played most often, most played first. */
    fun getTopScoringSongs(limit: Int): Observable<List<Song>> = library.topTracks(limit)

    /** The [limit] songs played last, the latest first. */
    fun getRecentlyPlayedTracks(limit: Int): Observable<List<Song>> = library.recentlyPlayed(limit)

    /** The songs whose paths are in [paths], in library order. */
    fun getSongsWithPaths(paths: Collection<String>): Observable<List<Song>> =
        library.songsStream().map { songs -> songs.filter { it.path in paths } }

    /** The songs grouped by genre (songs without a genre under an empty name). */
    fun getGroupedMoods(includeHidden: Boolean): Observable<Map<String, List<Song>>> =
        library.observeSongs(includeHidden).map { songs -> songs.groupBy { it.genre ?: "" } }

    fun getAlbums(): Observable<List<Album>> = library.observeAlbums()

    fun getArtists(): Observable<List<Artist>> = library.observeArtists()

    fun getPlaylists(includeHidden: Boolean): Observable<List<PlayList>> =
        Observable.fromCallable { PlaylistRepository.getPlaylists(AppContextHolder.context) }

    class Holder {
        companion object {
            @JvmField
            val INSTANCE: MediaRepository = MediaRepository(AppGlobals.Holder.INSTANCE)
        }
    }
}
