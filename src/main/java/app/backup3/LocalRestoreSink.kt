/*
 * Holds the state that a local restore shares between its steps, and maps song file names back to
 * library paths. Restored files, song properties and cover uris are kept in concurrent
 * collections, so restore steps may fill them from several coroutines before flush hands the work
 * to flushPostRestore. Every lookup goes through getPathIndex. It builds a file-name index of the
 * library once, under the mutex, and reuses it until a new value is set through pathIndexCache.
 * waitWithTimeout has the media scanner scan the restored files and suspends until each file is
 * reported or the time runs out; a timeout is only logged.
 */
package app.backup3

import android.content.Context
import android.media.MediaScannerConnection
import app.AppContextHolder
import app.splash.ActionDispatcher as BoundFactory
import app.common.IndexedFactory
import textbuild.TextBuilds as TextBuilders
import app.bootstrap.CallbackHelper as LongLabels
import app.dispatch3.ActionInvoker
import app.dispatch4.SettingsCallbacks
import mediaquery.MediaQueryHelper.getSongsBlocking
import app.prefs.LogFormat
import app.scheduler.util.SharedUtils
import dev.android.player.business.backup.model.SongProps
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import music.library.AppGlobals
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import java.io.File
import app.cache.toLocalSong
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

class LocalRestoreSink(val context: Context) {
    /**
     * Holds the result of buildPathIndex. It stays null until getPathIndex first runs, and becomes
     * null again whenever pathIndexCache is set to null, which makes the next lookup rebuild it.
     */
    var cachedPathIndex: HashMap<String, Song>? = null
    val songsLazy: Lazy<Any?> = lazy(IndexedFactory(13))
    /**
     * The value must be a File, because coverDir casts it.
     */
    val cacheLazy: Lazy<Any?> = lazy(BoundFactory(this, 14))
    /**
     * The value must be a File, because RestoreSongLyricsAction casts it and moves lyrics files
     * into it.
     */
    val restoreDirLazy: Lazy<Any?> = lazy(ActionInvoker(this, 21))
    val propsCache: ConcurrentHashMap<String, SongProps> = ConcurrentHashMap()
    /**
     * This is a concurrent key set, so restore steps can add paths while resolvePaths iterates it
     * without a ConcurrentModificationException.
     */
    val pendingPaths: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val pathMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Guards the building of the path index, so that callers arriving at the same time build it
     * only once.
     */
    val mutex: Mutex = Mutex()

    /** Paths of restored song files that wait for the media scan. */
    val pendingInserts: MutableSet<String> get() = pendingPaths

    /** Song properties to write once the songs are in the library, by file name. */
    val pendingProps: ConcurrentHashMap<String, SongProps> get() = propsCache

    /** Cover uris to set on songs, by song file name ("" clears the cover). */
    val pendingCovers: ConcurrentHashMap<String, String> get() = pathMap

    /** Where restored covers are kept. */
    val coverDir: File get() = (cacheLazy.value as File).also { it.mkdirs() }

    /** Where restored songs go on Android 9 and older. */
    val musicDir: File
        get() = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MUSIC).also { it.mkdirs() }

    /**
     * Setting null discards the index, so the next getPathIndex rebuilds it from the library.
     * Setting a map makes every later lookup use that map as it is.
     */
    var pathIndexCache: HashMap<String, Song>?
        get() = cachedPathIndex
        set(value) {
            cachedPathIndex = value
        }

    /**
     * Queried on the first findLocalSong call and reused for every later song handled by this
     * sink.
     */
    private val lyricIndex by lazy { app.lyrics.LyricsRepository.queryLyricsFiles() }

    /** The library song of this file name with its cover and lyric, or null when the library lacks it. */
    suspend fun findLocalSong(fileName: String): dev.android.player.business.backup.model.LocalSong? {
        // The lookup is by bare file name, so when two library songs share a name in different
        // folders, the result is whichever song buildPathIndex kept first.
        val song = getPathIndex()[fileName] ?: return null
        return song.toLocalSong(lyricIndex)
    }

    /** The local playlist of this [uuid], or else of this [name], with its song file names and cover. */
    fun findPlaylistByNameAndUuid(name: String?, uuid: String?): dev.android.player.business.backup.model.LocalPlaylist? =
        FindLocalPlaylist(this, name, uuid).run()

    fun clearCover(songFileName: String, file: File) = ClearSongCover(this, songFileName, file).run()

    fun restoreLyric(file: File, props: SongProps, songFileName: String) =
        RestoreSongLyricsAction(this, file, props, songFileName).restoreSongLyrics()

    /**
     * Same as waitWithTimeout.
     */
    suspend fun awaitPendingFiles(paths: List<String>) = waitWithTimeout(paths)

    /** Writes what the restore left pending (song properties, covers, paths) into the library. */
    suspend fun flush() = flushPostRestore()

    /**
     * Returns normally both when every file was scanned and when the timeout passes. For example,
     * 40 paths give 40000 ms, 5 paths give the 15000 ms floor, and 500 paths give the 180000 ms
     * cap.
     */
    suspend fun waitWithTimeout(paths: List<String>) {
        // One second per file, kept between 15 seconds and 3 minutes.
        val timeout = (paths.size * 1000L).coerceIn(15000L, 180000L)
        val result = withTimeoutOrNull(timeout) {
            // With no paths, the block returns Unit at once, so result is non-null, scanFile is
            // never called and nothing is logged.
            if (paths.isEmpty()) {
                return@withTimeoutOrNull
            }
            suspendCancellableCoroutine<Unit> { continuation ->
                val remaining = AtomicInteger(paths.size)
                MediaScannerConnection.scanFile(context, paths.toTypedArray(), null) { _, _ ->
                    if (remaining.decrementAndGet() == 0 && continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        // Null means the timeout passed before every scan callback arrived.
        if (result == null) {
            val tag = StringDecoder.decode("", "")
            if (RuntimeProbe.isAvailable()) {
                val builder = StringBuilder()
                LongLabels.appendLong(timeout, "", "", builder)
                val message = TextBuilders.appendAndBuild(
                    "", "",
                    builder.append(StringDecoder.decode("", "")).append(paths.size)
                )
                Logger2.log('W', tag, message, null)
            }
        }
    }

    /** Maps file names to full paths, first from pending restored files, then from the library. */
    suspend fun resolvePaths(fileNames: List<String>, label: String): List<String> {
        if (fileNames.isEmpty()) {
            return emptyList()
        }
        val pending: Iterable<String> = pendingPaths
        // Keys pending paths by their last path segment. If two pending paths share a file name,
        // the one met later in iteration wins.
        val byName = pending.associateBy { it.substringAfterLast('/') }
        val index = getPathIndex()
        val resolved = ArrayList<String>()
        for (name in fileNames) {
            // A pending restored file takes precedence over a library song with the same name. A
            // name found in neither place is dropped, so the result keeps the input order but may
            // be shorter than the input.
            val path = byName[name] ?: index[name]?.path
            if (path != null) {
                resolved.add(path)
            }
        }
        // For example, with ["a.mp3", "b.mp3", "c.mp3"], where a is pending, b is in the library
        // and c is in neither, two paths are returned and missing is 1.
        val missing = fileNames.size - resolved.size
        if (missing > 0) {
            val tag = StringDecoder.decode("", "")
            if (RuntimeProbe.isAvailable()) {
                val builder = StringBuilder()
                SettingsCallbacks.appendLocalizedAndInt(missing, "", "", builder)
                LogFormat.appendLabeled("", "", label, builder)
                val message = builder.append(StringDecoder.decode("", "")).append(byName.size)
                    .append(StringDecoder.decode("", "")).append(index.size).append(')').toString()
                Logger2.log('D', tag, message, null)
            }
        }
        return resolved
    }

    suspend fun getPathIndex(): HashMap<String, Song> {
        // This fast path reads the field without locking. The field is read again inside the lock,
        // so a caller that waited on the lock does not build a second index.
        cachedPathIndex?.let { return it }
        return mutex.withLock {
            cachedPathIndex ?: buildPathIndex().also { cachedPathIndex = it }
        }
    }

    companion object {
        /** Indexes library songs by file name; the first song wins on duplicates. */
        @JvmStatic
        fun buildPathIndex(): HashMap<String, Song> {
            // Prefers the library's cached song list and copies it into a new ArrayList before
            // iterating.
            val librarySongs = AppGlobals.MusicLibraryHolder.library.cachedSongs.get()
            var songs: List<Song>? = if (librarySongs == null) null else ArrayList(librarySongs)
            if (songs == null) {
                val application = AppContextHolder.application
                // With no cached list, songs are loaded through getSongsBlocking instead.
                songs = getSongsBlocking(application)
                val tag = StringDecoder.decode("", "")
                if (RuntimeProbe.isAvailable()) {
                    val message = StringDecoder.decode("", "")
                    Logger2.log('D', tag, message, null)
                }
            }
            val map = HashMap<String, Song>(songs.size)
            for (song in songs) {
                val path = song.path
                // Songs without a path are left out of the index.
                if (path != null) {
                    val name = path.substringAfterLast('/')
                    // Keeps the first song for each name. For songs at /a/x.mp3 and then /b/x.mp3,
                    // the key x.mp3 maps to the song at /a.
                    if (!map.containsKey(name)) {
                        map[name] = song
                    }
                }
            }
            val tag = StringDecoder.decode("", "")
            if (RuntimeProbe.isAvailable()) {
                val message = StringDecoder.decode("", "") + map.size +
                    StringDecoder.decode("", "") + songs.size + ")"
                Logger2.log('D', tag, message, null)
            }
            return map
        }

        /** Renames the file, or copies and deletes it when renaming fails. */
        @JvmStatic
        fun moveFile(file: File, file2: File) {
            // Removes an existing target first, because renameTo may fail when the destination
            // already exists.
            if (file2.exists()) {
                file2.delete()
            }
            if (file.renameTo(file2)) {
                return
            }
            // This copy is the fallback when renaming fails, for example across file systems. If
            // the copy throws, the exception propagates and the source is not deleted.
            FileInputStream(file).use { input ->
                FileOutputStream(file2).use { output ->
                    SharedUtils.copyStream(input, output)
                }
            }
            file.delete()
        }
    }
}
