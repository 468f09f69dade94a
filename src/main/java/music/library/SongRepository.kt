package music.library

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import app.media.query2.SongProjection
import app.mediacache.CacheConfigLoader
import app.mediacache.CompositeFilter
import app.media.query2.songsFromCursor
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File

/**
 * The songs of the device, read from MediaStore with the app's song projection, kept in memory
 * and read again when MediaStore changes or [invalidate] is called. Albums, artists, genres and
 * folders are grouped from the songs.
 */
class SongRepository(private val context: Context) {

    private val songsSubject: BehaviorSubject<List<Song>> = BehaviorSubject.create()

    @Volatile
    private var loaded = false

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            invalidate()
        }
    }

    init {
        try {
            context.contentResolver.registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the songs from MediaStore now, on the calling thread, keeping those that pass the
     * scan settings (no hidden files, not smaller or shorter than the set minimum).
     */
    fun querySongs(): List<Song> {
        val songs = ArrayList<Song>()
        try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                SongProjection.projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER
            )?.use { cursor -> songs.addAll(songsFromCursor(cursor, true)) }
        } catch (e: Exception) {
            Log.w(TAG, "MediaStore song query failed", e)
        }
        val filter = CompositeFilter(CacheConfigLoader.loadConfig(context))
        return songs.filter { filter.accept(it) }
    }

    /** Every song, hidden ones included; the first subscriber starts the MediaStore read. */
    fun loadAllSongs(): Observable<List<Song>> {
        if (!loaded) {
            synchronized(this) {
                if (!loaded) {
                    loaded = true
                    reload()
                }
            }
        }
        return songsSubject.hide()
    }

    fun loadSongs(includeHidden: Boolean): Observable<List<Song>> =
        loadAllSongs().map { songs -> if (includeHidden) songs else songs.filter { it.isHide == 0 } }

    fun loadById(id: Long): Observable<Song> =
        loadAllSongs().take(1).flatMap { songs ->
            val song = songs.firstOrNull { it.id == id }
            if (song == null) Observable.empty() else Observable.just(song)
        }

    /** The songs now in memory, reading them first if nothing was read yet. */
    fun getSongs(includeHidden: Boolean): List<Song> {
        val songs = songsSubject.value ?: querySongs().also {
            loaded = true
            songsSubject.onNext(it)
        }
        return if (includeHidden) songs else songs.filter { it.isHide == 0 }
    }

    fun invalidate() {
        if (loaded) reload()
    }

    private fun reload() {
        Observable.fromCallable { querySongs() }
            .subscribeOn(Schedulers.io())
            .subscribe({ songsSubject.onNext(it) }, { it.printStackTrace() })
    }

    fun albumsOf(songs: List<Song>): List<Album> =
        songs.groupBy { it.albumId }.values.map { group ->
            val first = group[0]
            Album().apply {
                id = first.albumId
                name = first.albumName
                artistId = first.artistId
                artistName = first.artistName
                songCount = group.size
                recent = group.maxOf { it.recent }
                cover = group.firstNotNullOfOrNull { it.cover }
            }
        }

    fun artistsOf(songs: List<Song>): List<Artist> =
        songs.groupBy { it.artistId }.values.map { group ->
            val first = group[0]
            Artist().apply {
                id = first.artistId
                name = first.artistName
                songCount = group.size
                albumCount = group.map { it.albumId }.distinct().size
                cover = group.firstNotNullOfOrNull { it.cover }
            }
        }

    fun genresOf(songs: List<Song>): List<Genre> =
        songs.filter { it.genreId != 0L && it.genre != null }.groupBy { it.genreId }.values.map { group ->
            val first = group[0]
            Genre().apply {
                id = first.genreId
                name = first.genre
                songCount = group.size
                cover = group.firstNotNullOfOrNull { it.cover }
            }
        }

    fun directoriesOf(songs: List<Song>): List<Directory> =
        songs.filter { !it.path.isNullOrEmpty() }.groupBy { File(it.path).parent ?: "" }
            .map { (path, group) ->
                Directory(path).apply {
                    songCount = group.size
                    showSongCount = group.count { it.isHide == 0 }
                    isHidden = showSongCount == 0
                }
            }

    /** The songs of a playlist (see [AppGlobals.getPlaylistSongs]). */
    fun getPlaylistSongs(playlistId: Long): List<Song> = AppGlobals.getInstance().getPlaylistSongs(playlistId)

    /** The songs of a playlist, in playlist order, emitted again when the playlist or the library changes. */
    fun loadPlaylistSongs(playlistId: Long, includeHidden: Boolean): io.reactivex.rxjava3.internal.operators.observable.g_2<List<Song>> =
        AppGlobals.getInstance().getPlaylistSongs(playlistId, includeHidden)

    companion object {
        private const val TAG = "SongRepository"

        /** The albums of the songs of [songs] that the lists show (those not hidden). */
        @JvmStatic
        fun transformList(repository: SongRepository, songs: List<*>): List<Album> =
            repository.albumsOf(songs.filterIsInstance<Song>().filter { it.isHide == 0 })
    }
}
