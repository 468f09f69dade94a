package music.library

import android.app.Application
import app.AppContextHolder
import app.mediacache.CacheConfig
import app.mediacache.CacheConfigLoader
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * The music library as the screens see it: songs, albums, artists, genres and folders, each as
 * an Observable that emits again when the library changes, or as a one-shot Single. One instance
 * for the process, reached through [MusicLibraryHolder], [Holder] or [getInstance].
 */
class AppGlobals private constructor(application: Application) {

    @JvmField
    val repository: SongRepository = SongRepository(application)

    // Songs

    fun observeSongs(includeHidden: Boolean): Observable<List<Song>> = repository.loadSongs(includeHidden)

    fun loadSongs(includeHidden: Boolean): Observable<List<Song>> = repository.loadSongs(includeHidden)

    /** The visible songs of a genre. */
    fun loadSongs(genreId: Long): Observable<List<Song>> = getSongsByGenre(genreId)

    fun songsStream(): Observable<List<Song>> = repository.loadSongs(false)

    fun getSongs(includeHidden: Boolean): List<Song> = repository.getSongs(includeHidden)

    fun getAllSongs(includeHidden: Boolean): List<Song> = repository.getSongs(includeHidden)

    fun getSongsByGenre(genreId: Long): Observable<List<Song>> =
        repository.loadSongs(false).map { songs -> songs.filter { it.genreId == genreId } }

    fun queryByAlbum(albumId: Long): Single<List<Song>> = visibleSongs { it.albumId == albumId }

    fun queryByArtist(artistId: Long): Single<List<Song>> = visibleSongs { it.artistId == artistId }

    fun queryByGenre(genreId: Long): Single<List<Song>> = visibleSongs { it.genreId == genreId }

    fun queryByFolder(path: String?): Single<List<Song>> =
        visibleSongs { path != null && File(it.path).parent == path }

    fun songsOfAlbum(albumId: Long): Single<List<Song>> = queryByAlbum(albumId)

    fun songsOfArtist(artistId: Long): Single<List<Song>> = queryByArtist(artistId)

    fun songsOfGenre(genreId: Long): Single<List<Song>> = queryByGenre(genreId)

    fun getAlbumSongs(albumId: Long): Single<List<Song>> = queryByAlbum(albumId)

    fun getArtistSongs(artistId: Long): Single<List<Song>> = queryByArtist(artistId)

    fun getGenreSongs(genreId: Long): Single<List<Song>> = queryByGenre(genreId)

    fun getFolderSongs(path: String?): Single<List<Song>> = queryByFolder(path)

    fun loadFolder(path: String?): Single<List<Song>> = queryByFolder(path)

    fun albumSongs(albumId: Long): Single<List<Song>> = queryByAlbum(albumId)

    fun directorySongs(path: String?): Single<List<Song>> = queryByFolder(path)

    fun songs(): Single<List<Song>> = visibleSongs { true }

    /** The 100 songs added last, newest first. */
    fun lastAdded(): Observable<List<Song>> =
        repository.loadSongs(false).map { songs -> songs.sortedByDescending { it.dateAdded }.take(100) }

    private fun visibleSongs(filter: (Song) -> Boolean): Single<List<Song>> =
        repository.loadSongs(false).first(emptyList()).map { songs -> songs.filter(filter) }

    // Albums, artists, genres, folders

    fun observeAlbums(): Observable<List<Album>> = repository.loadSongs(false).map { repository.albumsOf(it) }

    fun observeArtists(): Observable<List<Artist>> = repository.loadSongs(false).map { repository.artistsOf(it) }

    fun observeGenres(): Observable<List<Genre>> = repository.loadSongs(false).map { repository.genresOf(it) }

    fun loadGenres(): Observable<List<Genre>> = observeGenres()

    fun artists(): Observable<List<Artist>> = observeArtists()

    /** Folders of all songs, hidden ones included; a folder whose songs are all hidden is marked hidden. */
    fun observeFolders(): Observable<List<Directory>> = repository.loadAllSongs().map { repository.directoriesOf(it) }

    fun loadDirectories(): Observable<List<Directory>> = observeFolders()

    fun getDirectories(): Observable<List<Directory>> = observeFolders()

    /** The scan settings: songs smaller or shorter than these stay out of the library. */
    fun getScanFilterConfig(): Single<CacheConfig> =
        Single.fromCallable { CacheConfigLoader.loadConfig(AppContextHolder.application) }

    /** Reads the library from MediaStore again. */
    fun invalidate() {
        repository.invalidate()
    }

    /** Holds the instance; the screens read it as MusicLibraryHolder.instance. */
    class MusicLibraryHolder {
        companion object {
            @JvmField
            val instance: AppGlobals = create()

            @JvmField
            val INSTANCE: AppGlobals = instance

            @JvmField
            val library: AppGlobals = instance
        }
    }

    /** The same instance under the names that other screens use. */
    class Holder {
        companion object {
            @JvmField
            val instance: AppGlobals = MusicLibraryHolder.instance

            @JvmField
            val INSTANCE: AppGlobals = MusicLibraryHolder.instance

            @JvmField
            val musicLibrary: AppGlobals = MusicLibraryHolder.instance

            @JvmField
            val repository: AppGlobals = MusicLibraryHolder.instance
        }
    }

    companion object {
        @JvmField
        var initFlag: Int = 0

        @JvmField
        var flag: Int = 0

        @JvmField
        var flags: Int = 0

        @JvmField
        var mode: Int = 0

        @get:JvmName("instanceValue")
        val instance: AppGlobals
            get() = MusicLibraryHolder.instance

        @JvmStatic
        fun getInstance(): AppGlobals = MusicLibraryHolder.instance

        @JvmStatic
        val application: Application
            get() = AppContextHolder.application

        private fun create(): AppGlobals = AppGlobals(AppContextHolder.application)
    }
}
