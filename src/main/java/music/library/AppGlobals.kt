package music.library

import android.app.Application
import app.AppContextHolder
import app.database.ProviderContract
import app.library.db.PlaylistRepository
import app.mediacache.CacheConfig
import app.mediacache.CacheConfigLoader
import app.mediacache.CompositeFilter
import app.storage.SortBusiness
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference
import app.fileutil.IncludeExcludePaths
import io.reactivex.rxjava3.internal.operators.observable.g_2
import java.io.File
import dorvelio.DorveLioQueryFactory
import dev.android.player.framework.storage.sort.data.SortStatus
import sorting.SortHelper
import strings.StringDecoder

/**
 * The music library as the screens see it: songs, albums, artists, genres and folders, each as
 * an Observable that emits again when the library changes, or as a one-shot Single. One instance
 * for the process, reached through [MusicLibraryHolder], [Holder] or [getInstance].
 */
class AppGlobals private constructor(application: Application) {

    @JvmField
    val repository: SongRepository = SongRepository(application)

    // Songs

    fun observeSongs(includeHidden: Boolean): Observable<List<Song>> =
        repository.loadSongs(includeHidden).map { it.inSort(SortBusiness.getSongsSortStatus()) }

    fun loadSongs(includeHidden: Boolean): Observable<List<Song>> = repository.loadSongs(includeHidden)

    /** The songs, emitted again whenever the library changes. */
    fun observeChanges(includeHidden: Boolean): Observable<List<Song>> = repository.loadSongs(includeHidden)

    /** The visible songs of a genre. */
    fun loadSongs(genreId: Long): Observable<List<Song>> = getSongsByGenre(genreId)

    fun songsStream(): Observable<List<Song>> = repository.loadSongs(false)

    /** The visible songs that [predicate] accepts, again whenever the library changes. */
    fun filter(predicate: java.util.function.Predicate<in Song>): g_2<List<Song>> =
        g_2(songsStream().map { songs -> songs.filter { predicate.test(it) } })

    fun getSongs(includeHidden: Boolean): List<Song> = repository.getSongs(includeHidden)

    fun getAllSongs(includeHidden: Boolean): List<Song> = repository.getSongs(includeHidden)

    fun getSongsByGenre(genreId: Long): Observable<List<Song>> =
        repository.loadSongs(false).map { songs -> songs.filter { it.genreId == genreId }.inSort(SortBusiness.getGenreSongsSortStatus()) }

    fun queryByAlbum(albumId: Long): Single<List<Song>> =
        visibleSongs { it.albumId == albumId }.map { it.inSort(SortBusiness.getAlbumSongsSortStatus()) }

    fun queryByArtist(artistId: Long): Single<List<Song>> = visibleSongs { it.artistId == artistId }

    fun queryByGenre(genreId: Long): Single<List<Song>> =
        visibleSongs { it.genreId == genreId }.map { it.inSort(SortBusiness.getGenreSongsSortStatus()) }

    fun queryByFolder(path: String?): Single<List<Song>> =
        visibleSongs { path != null && File(it.path).parent == path }.map { it.inSort(SortBusiness.getFolderSongsSortStatus()) }

    fun songsOfAlbum(albumId: Long): Single<List<Song>> = queryByAlbum(albumId)

    /** The visible songs of an album, read again each time the library changes. */
    fun observeAlbum(albumId: Long): g_2<List<Song>> =
        g_2(repository.loadSongs(false).map { songs -> songs.filter { it.albumId == albumId }.inSort(SortBusiness.getAlbumSongsSortStatus()) })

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

    /** The visible songs, the first [limit] of them when [limit] is not negative. */
    fun observeItems(limit: Int): g_2<List<Song>> =
        g_2(repository.loadSongs(false).map { songs -> if (limit < 0) songs else songs.take(limit) })

    /** The 100 songs added last, newest first. */
    fun lastAdded(): Observable<List<Song>> =
        repository.loadSongs(false).map { songs -> songs.sortedByDescending { it.dateAdded }.take(100) }

    fun getLastAddedSongs(): g_2<List<Song>> = g_2(lastAdded())

    /** The [limit] songs played last, the latest first: the provider's recent plays through [RecentSongSelector]. */
    @Suppress("UNCHECKED_CAST")
    fun recentlyPlayed(limit: Int): Observable<List<Song>> =
        repository.loadSongs(false).map { songs -> RecentSongSelector(limit).combine3(songs, recentPlays(), emptySet<Long>()) as List<Song> }

    /** The provider's recent plays, each as its song id to the time it was played; none where they can't be read. */
    private fun recentPlays(): List<Pair<Long, Long>> = runCatching {
        AppContextHolder.application.contentResolver.query(ProviderContract.RecentPlays.CONTENT_URI, null, null, null, null)?.use { cursor ->
            val id = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            val time = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
            generateSequence { if (cursor.moveToNext()) cursor.getLong(id) to cursor.getLong(time) else null }.toList()
        }
    }.getOrNull() ?: emptyList()

    /** The [limit] songs played most often, most played first, each given its play count. */
    fun topTracks(limit: Int): Observable<List<Song>> =
        repository.loadSongs(false).map { songs ->
            val counts = runCatching { DorveLioQueryFactory.getPlayCountsBySongs(songs) }.getOrDefault(emptyMap())
            songs.onEach { it.count = counts[it.id] ?: 0 }.filter { it.count > 0 }.sortedByDescending { it.count }.take(limit)
        }

    fun getRecentlyPlayed(limit: Int): Observable<List<Song>> = recentlyPlayed(limit)

    fun getTopTracks(limit: Int): Observable<List<Song>> = topTracks(limit)

    /** Every change of the library's songs, hidden songs included. */
    fun eventStream(): Observable<List<Song>> = repository.loadSongs(true)

    /** The songs as one value, read when subscribed; [includeHidden] as in [getSongs]. The second flag changes nothing here. */
    fun queryLibrary(includeHidden: Boolean, flag: Boolean): Single<List<Song>> =
        Single.fromCallable { repository.getSongs(includeHidden) }

    private fun visibleSongs(filter: (Song) -> Boolean): Single<List<Song>> =
        repository.loadSongs(false).first(emptyList()).map { songs -> songs.filter(filter) }

    /** A copy of this list in the order of [sort], the sort that its screen saved. */
    private fun <T> List<T>.inSort(sort: SortStatus, type: Class<*> = Song::class.java): List<T> =
        ArrayList(this).also { SortHelper.sort(it, type, sort) }

    // Albums, artists, genres, folders

    fun observeAlbums(): Observable<List<Album>> =
        repository.loadSongs(false).map { repository.albumsOf(it).inSort(SortBusiness.getAlbumSortStatus(), Album::class.java) }

    fun observeArtists(): Observable<List<Artist>> =
        repository.loadSongs(false).map { repository.artistsOf(it).inSort(SortBusiness.getArtistSortStatus(), Artist::class.java) }

    fun observeGenres(): Observable<List<Genre>> =
        repository.loadSongs(false).map { repository.genresOf(it).inSort(SortBusiness.getGenreSortStatus(), Genre::class.java) }

    fun loadGenres(): Observable<List<Genre>> = observeGenres()

    /** The genres for a caller that reads them once (the genres tab's first load). */
    fun listStream(): stream.DataStream<List<Genre>> = stream.DataStream(observeGenres())

    fun artists(): Observable<List<Artist>> = observeArtists()

    fun albums(): Observable<List<Album>> = observeAlbums()

    /** Folders of all songs, hidden ones included; a folder whose songs are all hidden is marked hidden. */
    fun observeFolders(): Observable<List<Directory>> =
        repository.loadAllSongs().map { repository.directoriesOf(it).inSort(SortBusiness.getFolderSortStatus(), Directory::class.java) }

    fun loadDirectories(): g_2<List<Directory>> = g_2(observeFolders())

    fun getDirectories(): Observable<List<Directory>> = observeFolders()

    // Playlists

    /**
     * The playlists of the app's database, emitted again when they change, each with its song count,
     * song paths and cover; the favorites list comes first, or is left out unless [withFavorite].
     */
    fun getPlaylists(withFavorite: Boolean, includeHidden: Boolean): Observable<List<PlayList>> =
        Observable.combineLatest(
            PlaylistRepository.observePlaylists(AppContextHolder.application),
            repository.loadSongs(includeHidden)
        ) { playlists, songs ->
            val shown = playlists.filter { withFavorite || !isFavorite(it) }
            shown.forEach { fillPlaylist(it, songsOfPaths(PlaylistRepository.getSongPaths(AppContextHolder.application, it.id), songs)) }
            @Suppress("UNCHECKED_CAST")
            PlaylistListBuilder(false).apply(shown) as List<PlayList>
        }

    fun playlistList(withFavorite: Boolean, includeHidden: Boolean): Observable<List<PlayList>> =
        getPlaylists(withFavorite, includeHidden)

    fun observePlaylists(withFavorite: Boolean, includeHidden: Boolean): Observable<List<PlayList>> =
        getPlaylists(withFavorite, includeHidden)

    fun loadPlaylists(withFavorite: Boolean): g_2<List<PlayList>> = g_2(getPlaylists(withFavorite, false))

    /** The songs of a playlist now, in playlist order; hidden songs left out. */
    fun getPlaylistSongs(playlistId: Long): List<Song> =
        songsOfPaths(PlaylistRepository.getSongPaths(AppContextHolder.application, databaseId(playlistId)), repository.getSongs(false))

    /** The songs of a playlist now ([getPlaylistSongs]); the lyrics tasks call it from a background thread. */
    fun loadPlaylist(playlistId: Long): List<Song> = getPlaylistSongs(playlistId)

    /** The songs of a playlist, in playlist order, emitted again when the playlist or the library changes. */
    fun getPlaylistSongs(playlistId: Long, includeHidden: Boolean): g_2<List<Song>> =
        g_2(playlistSongs(playlistId, includeHidden))

    fun loadPlaylistSongs(playlistId: Long): g_2<List<Song>> = g_2(playlistSongs(playlistId, false))

    fun observePlaylist(playlistId: Long): g_2<List<Song>> = g_2(playlistSongs(playlistId, false))

    fun observePlayList(playlistId: Long): g_2<List<Song>> = observePlaylist(playlistId)

    fun songsForPlaylist(playlistId: Long): Observable<List<Song>> = playlistSongs(playlistId, false)

    private fun playlistSongs(playlistId: Long, includeHidden: Boolean): Observable<List<Song>> =
        Observable.defer {
            val id = databaseId(playlistId)
            Observable.combineLatest(
                PlaylistRepository.observePlaylist(AppContextHolder.application, id),
                repository.loadSongs(includeHidden)
            ) { _, songs -> songsOfPaths(PlaylistRepository.getSongPaths(AppContextHolder.application, id), songs) }
        }

    /** The favorites list is kept in the database under its name; other ids are the database's. */
    private fun databaseId(playlistId: Long): Long =
        if (playlistId == PlayList.SPECIAL_ID_FAVORITE) PlaylistRepository.getPlaylistIdByName(PlayList.FAVORITE_NAME)
        else playlistId

    private fun isFavorite(playList: PlayList): Boolean =
        playList.id == PlayList.SPECIAL_ID_FAVORITE || playList.name == PlayList.FAVORITE_NAME

    private fun songsOfPaths(paths: Set<String>, songs: List<Song>): List<Song> {
        val byPath = songs.associateBy { it.path }
        return paths.mapNotNull { byPath[it] }
    }

    private fun fillPlaylist(playList: PlayList, songs: List<Song>) {
        playList.songCount = songs.size
        playList.paths = songs.map { it.path }
        playList.cover = if (songs.isEmpty()) PlayList.DEFAULT_COVER else songs[0]
    }

    /** The scan settings: songs smaller or shorter than these stay out of the library. */
    fun getScanFilterConfig(): Single<CacheConfig> =
        Single.fromCallable { CacheConfigLoader.loadConfig(AppContextHolder.application) }

    /** The [songs] the library shows: those that [config] accepts, outside the excluded folders (items of type 1). */
    fun resolveSongs(songs: List<Song>, items: List<IncludeExcludeItem>, config: CacheConfig): List<Song> {
        val filter = CompositeFilter(config)
        val excluded = items.filter { it.type == 1 }.map { it.path }
        return songs.filter { song -> filter.accept(song) && excluded.none { song.path?.startsWith(it.trimEnd('/') + "/") == true } }
    }

    // Hidden-folder and scan screens

    /** The library's songs as the settings and folder rules leave them; the hidden-songs screen feeds and reads it. */
    @JvmField
    val songsRelay: SongsRelay = SongsRelay()

    /** Gives [songsRelay] a list; the load error handlers give it an empty one. */
    @JvmField
    val resultConsumer: app.functional.ValueConsumer<List<*>> =
        app.functional.ValueConsumer { songsRelay.accept(it.filterIsInstance<Song>()) }

    /** The running subscription that feeds [songsRelay], if any. */
    @JvmField
    var songsDisposable: Disposable? = null

    /** The folders of all songs as the scan-folder screen last loaded them, replayed to each subscriber. */
    @JvmField
    val library: Relay<List<Directory>> = Relay()

    /** The running subscription that feeds [library], if any. */
    @JvmField
    var loadDisposable: Disposable? = null

    /** The scan screen's running work, disposed when it closes. */
    @JvmField
    var scanDisposable: Disposable? = null

    /** The scan settings the user chose last; starts from the saved ones. */
    @JvmField
    val cacheSubject: BehaviorSubject<CacheConfig> = BehaviorSubject.create()

    /** The songs as the library last emitted them; null until they are first read. */
    @JvmField
    val cachedSongs: AtomicReference<List<Song>?> = AtomicReference(null)

    /** All songs, hidden ones included, remembered in [cachedSongs]. */
    fun songsObservable(): Observable<List<Song>> =
        repository.loadAllSongs().doOnNext { cachedSongs.set(it) }

    /** The include/exclude folder rules, emitted again when they change. */
    fun hiddenObservable(): Observable<List<IncludeExcludeItem>> =
        Observable.fromCallable {
            listOf(IncludeExcludeItem.INCLUDE, IncludeExcludeItem.EXCLUDE).flatMap { type ->
                IncludeExcludePaths.loadIncludedPaths(type).map { IncludeExcludeItem(type, it) }
            }
        }

    /** The scan settings: the saved ones first, then each the scan screen sets. */
    fun settingsObservable(): Observable<CacheConfig> =
        Observable.defer {
            if (!cacheSubject.hasValue()) cacheSubject.onNext(CacheConfigLoader.loadConfig(AppContextHolder.application))
            cacheSubject.distinctUntilChanged()
        }

    fun onSongsError(error: Throwable) {
        error.printStackTrace()
    }

    /** The folder rules, waited on with [BlockingFlow.b]. */
    fun includeItemsFlow(): BlockingFlow<List<IncludeExcludeItem>> = BlockingFlow(hiddenObservable())

    /** The folders of all songs, hidden ones included, waited on with [BlockingFlow.b]. */
    fun songsFlow(): BlockingFlow<List<Directory>> = BlockingFlow(observeFolders())

    /** Reads MediaStore again and returns the songs the library now shows (hidden ones too when [includeHidden]). */
    fun scanSongs(includeHidden: Boolean): List<Song> {
        repository.invalidate()
        val songs = repository.querySongs()
        cachedSongs.set(songs)
        return if (includeHidden) songs else songs.filter { it.isHide == 0 }
    }

    /** Reads the library from MediaStore again. */
    fun invalidate() {
        repository.invalidate()
    }

    /** The latest song list, replayed to each subscriber; as a Consumer it takes the next list. */
    class SongsRelay : Observable<List<Song>>(), io.reactivex.rxjava3.functions.Consumer<List<Song>> {
        private val subject: BehaviorSubject<List<Song>> = BehaviorSubject.create()

        override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in List<Song>>) {
            subject.subscribe(observer)
        }

        override fun accept(songs: List<Song>) {
            subject.onNext(songs)
        }

        val value: List<Song>? get() = subject.value
    }

    /** The latest value, replayed to each subscriber; as a Consumer it takes the next value. */
    class Relay<T : Any> : Observable<T>(), io.reactivex.rxjava3.functions.Consumer<T> {
        private val subject: BehaviorSubject<T> = BehaviorSubject.create()

        override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in T>) {
            subject.subscribe(observer)
        }

        override fun accept(value: T) {
            subject.onNext(value)
        }
    }

    /** An Observable whose [b] waits for its first item, as the scan screen reads it. */
    class BlockingFlow<T : Any>(private val source: Observable<T>) : Observable<T>() {
        override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in T>) {
            source.subscribe(observer)
        }

        fun b(): T = blockingFirst()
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

    /** The library's lists, read through the instance. */
    object Library {
        @JvmStatic
        fun albums(): Observable<List<Album>> = MusicLibraryHolder.instance.observeAlbums()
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

        /** The songs that [settings] accept, those in a folder excluded by [hidden] marked hidden (isHide = 1). */
        @JvmStatic
        fun combineSongs(songs: List<Song>, hidden: List<IncludeExcludeItem>, settings: CacheConfig): List<Song> {
            val filter = SongSetFilter(hidden.filter { it.type == IncludeExcludeItem.EXCLUDE }.map { it.path }.toSet(), CompositeFilter(settings))
            return songs.filter { filter.test(it) }
        }

        private fun create(): AppGlobals = AppGlobals(AppContextHolder.application)
    }
}
