/*
 * Keeps the app's lyrics state in one object: a lazily created LyricsCache, a DataSubject of
 * results and a holder of running subscriptions, each reachable under several aliases. getLyrics
 * builds a stream that starts from a stored lookup and is handed createSource as its fallback.
 * createSource puts the lyrics service stream first and a local lookup second. downloadLyrics,
 * queryLyricsFiles and saveLyricsFile read and write stored lyrics directly, and LyricsSubscriber
 * turns stream events into LyricsResult values on a subject.
 */
package app.lyrics

import A.SourceCancelAction
import A9.LyricsCompleteAction
import strings.StringDecoder
import Ac.LyricsCancelAction
import app.handlers.CallbackAdapter as TrackMapper
import B6.TrackFlatMapper
import app.coroutines.CoroutineLauncher
import app.media2.ActionHandler as TrackFunction
import F2.SourceStartConsumer
import H9.LyricsStartConsumer
import Jd.SourceInitializer
import M0.SourceCompleteAction
import P9.MetadataSource
import P9.ServiceLocator
import Pb.StreamFunctions
import app.network.client.HttpClientProvider
import app.lyrics.schema.MediaSources
import app.lyrics.db.PlaylistDatabase
import T9.LyricsCache
import model.LyricsResult
import app.lyrics.store.LyricsCacheWriter
import bb.DisposableHolder
import app.functional.ValueConsumer
import dev.android.player.lyrics.provider.data.LyricsFile
import dev.android.player.lyrics.provider.data.LyricsResponse
import fb.Callbacks
import io.reactivex.rxjava3.internal.operators.flowable.B_2
import io.reactivex.rxjava3.internal.operators.flowable.D_2
import io.reactivex.rxjava3.internal.operators.flowable.g_2
import io.reactivex.rxjava3.internal.operators.flowable.h
import io.reactivex.rxjava3.internal.operators.flowable.i_2
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import io.reactivex.rxjava3.internal.operators.flowable.u_2
import java.io.File
import java.util.HashMap
import app.schedulers.AppSchedulers
import app.lyrics.listeners.SongInfo
import reactive.DataSubject
import okhttp3.Request
import app.lyrics.MiscWorkTask as TrackCallable
import app.lyrics.ActionHandler as FallbackFunction
import app.lyrics.LyricsSearchTask as TrackSupplier
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import org.reactivestreams.Subscription

object LyricsRepository {

    /**
     * Kotlin runs this block, the property initializers and the second init block in source order
     * when the object is first used.
     */
    init {
        StringDecoder.decode("", "")
    }

    /**
     * The cache is built on first access; cache, lyricsCache, invoke and dao all return this one
     * instance.
     */
    @JvmField
    val cacheLazy = lazy { LyricsCache() }

    val cache: LyricsCache get() = cacheLazy.value

    val lyricsCache: LyricsCache get() = cache

    val instance: LyricsRepository get() = this

    /** The lyrics store, for the callers that reach it as `invoke()` or `dao()`. */
    fun invoke(): LyricsCache = cache

    fun dao(): LyricsCache = cache

    // The public result subject — callers subscribe to this to receive lyrics updates.

    @JvmField
    val resultSubject = DataSubject<LyricsResult>()

    init {
        StringDecoder.decode("", "")
    }

    @JvmField
    val sourceLazy = lazy(SourceInitializer(1))

    /**
     * subscriptions and mutex are two names for this same holder.
     */
    @JvmField
    val disposables = DisposableHolder()

    /** The lookups in flight, under the names the screens use. */
    val subscriptions: DisposableHolder get() = disposables

    val mutex: DisposableHolder get() = disposables

    /** Where the lookups' results go ([resultSubject]). */
    val resultHandler: DataSubject<LyricsResult> get() = resultSubject

    /**
     * The same subject as resultSubject, typed as an Observable.
     */
    val lyricsUpdates: Observable<LyricsResult> get() = resultSubject

    /** The lyrics stream of [track]: the stored file, else the lyrics service, else the web search. */
    @Suppress("UNCHECKED_CAST")
    fun searchLyrics(track: SongInfo): Flowable<LyricsFile> = getLyrics(track) as Flowable<LyricsFile>

    fun fetchLyricsFile(repository: LyricsRepository, track: SongInfo, response: LyricsResponse): LyricsFile =
        repository.downloadLyrics(track, response)

    /** Forgets the stored lyrics of [file]. */
    fun deleteLyrics(file: LyricsFile) {
        cache.delete(file)
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Returns the cached lyrics file for [track] when it is at least as new as [response],
     * otherwise downloads the file from the response URL.
     */
    fun downloadLyrics(track: SongInfo, response: LyricsResponse): LyricsFile {
        StringDecoder.decode("", "")
        val file = cache.find(LyricsUtils.getKey(track))
        // The stored file wins when its update time is not older than the response's. A stored
        // time of 1000 against a response time of 900 or 1000 returns the stored file; against
        // 1100 it downloads again.
        if (file != null && file.update >= response.updatetime) {
            return file
        }
        val cacheKey = LyricsUtils.getKey(track)
        val url = response.url
        val client = HttpClientProvider.getClient()
        val request = Request.Builder().url(url).build()
        // execute() blocks until the HTTP response arrives, so this method has to run off the main
        // thread.
        val result = client.newCall(request).execute()
        // Only a successful response body is written, under the track's cache key.
        val downloaded = if (result.isSuccessful) LyricsCacheWriter.write(result.body!!.source().inputStream(), cacheKey) else null
        return LyricsFile().apply {
            this.key = LyricsUtils.getKey(track)
            path = downloaded!!.absolutePath
            sources = StringDecoder.decode("", "")
            // The new file takes the response's update time, not the clock, so once stored it
            // matches the same response on the next call.
            update = response.updatetime
        }
    }

    /**
     * Builds the lyrics stream for [track], with [createSource] as its fallback.
     */
    fun getLyrics(track: SongInfo): B_2<*> {
        // createSource runs on every call, so the lyrics service fetch call is made even when a
        // stored file exists.
        val fallback = createSource(track)
        val cached = m_2(TrackCallable(track, 0)).c(FallbackFunction(fallback, 0))
        // Each stage takes the previous stage as its source, so the callbacks are attached in this
        // order and ErrorLogger comes last.
        val withNext = h(cached, LyricsNextConsumer, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_ACTION)
        val withComplete = h(withNext, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_CONSUMER, LyricsCompleteAction(3))
        val withStart = i_2(withComplete, LyricsStartConsumer(track, 1), Callbacks.EMPTY_ACTION)
        val withCancel = i_2(withStart, Callbacks.EMPTY_CONSUMER, LyricsCancelAction(4)).b(ErrorLogger)
        // The fallback is passed again, wrapped in Callbacks.JustValue, as the second argument of
        // the outer stage.
        val result = B_2(withCancel, Callbacks.JustValue(fallback))
        StringDecoder.decode("", "")
        return result
    }

    /**
     * Lyrics stream for [track] from the lyrics service, falling back to the local lookup.
     */
    fun createSource(track: SongInfo): D_2<*> {
        // The service is looked up by name on every call; the cast fails with ClassCastException
        // if a different type is registered under it.
        val remote = (ServiceLocator.resolve(StringDecoder.decode("", "")) as MetadataSource)
            .fetch(track.artist, track.title)
        // StreamFunctions 12 and then 14 are applied to the remote stream here and, in the same
        // order, to the local stream below.
        val remoteChecked = u_2(remote, StreamFunctions(12))
        val remoteFiles = u_2(remoteChecked, StreamFunctions(14)).e(TrackFunction(track, 4))

        val localSource = m_2(TrackSupplier(track, 0))
        val localFiles = u_2(localSource, StreamFunctions(13)).k(AppSchedulers.io())
            .c(TrackFlatMapper(track, 2))
        val localChecked = u_2(localFiles, StreamFunctions(12))
        // TrackMapper here is app.handlers.CallbackAdapter, not the CallbackAdapter of this
        // package.
        val local = u_2(localChecked, StreamFunctions(14)).e(TrackMapper(track, 2)).k(AppSchedulers.io())
        StringDecoder.decode("", "")

        // Remote is the first argument and the local stream the second, wrapped in JustValue,
        // matching the shape used in getLyrics.
        val combined = B_2(remoteFiles, Callbacks.JustValue(local))
        val filtered = g_2(combined, SourceFilter)
        val withStart = i_2(filtered, SourceStartConsumer(track, 2), Callbacks.EMPTY_ACTION)
        val withCancel = i_2(withStart, Callbacks.EMPTY_CONSUMER, SourceCancelAction(3))
        val result = h(withCancel, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_CONSUMER, SourceCompleteAction(1))
            .b(SourceErrorConsumer).k(AppSchedulers.io())
        StringDecoder.decode("", "")
        return result
    }

    /**
     * Stored lyrics files whose path exists on disk, keyed by lyrics key.
     */
    fun queryLyricsFiles(): HashMap<String, LyricsFile> {
        val map = HashMap<String, LyricsFile>()
        // All columns of every row are read; use closes the cursor even if reading a row throws.
        val cursor = PlaylistDatabase.Holder.instance.readableDatabase
            .query(MediaSources.TABLE_NAME, null, null, null, null, null, null)
        cursor.use {
            while (cursor.moveToNext()) {
                val file = LyricsUtils.fromCursor(cursor)
                // A row is kept only if all of these hold: its sources differ from the decoded
                // value, it has not expired, its path is set and exists on disk, and its key is
                // not null.
                if (file.sources != StringDecoder.decode("", "") && !LyricsUtils.isLyricsExpired(file)) {
                    val path = file.path
                    if (path == null || !File(path).exists()) {
                        continue
                    }
                    val key = file.key ?: continue
                    // For duplicate keys, the later row overwrites the earlier one.
                    map[key] = file
                }
            }
        }
        return map
    }

    fun saveLyricsFile(file: LyricsFile) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        file.path
        cache.save(file)
    }

    // ── Lyrics stream subscriber ───────────────────────────────────────────

    class LyricsSubscriber(
        @JvmField val track: SongInfo,
        @JvmField val subject: DataSubject<LyricsResult>,
        @JvmField val fromCache: Boolean
    ) : ob.a_2<LyricsFile>() {

        /**
         * Each item becomes a successful LyricsResult carrying the track and file, with fromCache
         * copied into userEdited; dispose is called right after the first push.
         */
        override fun onNext(file: LyricsFile) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            file.path
            val result = LyricsResult().apply {
                this.success         = true
                this.songInfo        = this@LyricsSubscriber.track
                this.lyricsFile      = file
                this.userEdited      = this@LyricsSubscriber.fromCache
            }
            subject.onNext(result)
            dispose()
        }

        /**
         * Errors are delivered to the subject as a LyricsResult holding the error, so subject
         * subscribers see failures as values rather than as an error signal.
         */
        override fun onError(t: Throwable) {
            val result = LyricsResult().apply {
                this.songInfo         = this@LyricsSubscriber.track
                this.error            = t
                this.userEdited       = this@LyricsSubscriber.fromCache
            }
            subject.onNext(result)
            dispose()
        }

        override fun onComplete() {
            // Completion pushes no result.
            dispose()
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    object LoadingLogger : ValueConsumer<Subscription> {
        override fun accept(subscription: Subscription) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    object ResultConsumer : ValueConsumer<LyricsResult> {
        override fun accept(result: LyricsResult) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            result.success
        }
    }
}
