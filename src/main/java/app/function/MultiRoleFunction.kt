/*
 * Bundles several unrelated callback roles in one class, with the constructor's kind choosing the
 * branch taken in invoke, apply and run. A message-channel call sets up the analytics resolver for
 * a name and replies with a list. combine3 filters songs, groups them into Directory objects and
 * sorts them by name. apply sorts playlists or maps the current Cursor row to a long or a
 * PlayListMusic, and getValue reads one int from a cursor and closes it. The companion object
 * holds stateless helpers for building strings, mixing hashes and releasing resources by their
 * runtime type.
 */
package app.function

import app.analytics2.AnalyticsBridge
import app.datastore.support.EmptyListProvider
import app.dispatch9.Resolver as CallbackRegistry
import app.dispatch9.GoogleDriveStorage
import app.events.EventChannel
import app.mediacache.CacheConfig
import app.mediacache.CompositeFilter
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.functional.TriFunction
import app.helpers.Event
import player2.PlayerServiceClient
import app.streams.StreamPredicate
import strings.StringDecoder
import app.ui.dispatch.Binder2 as MessageChannel
import app.ui.dispatch.BinderResult as Reply
import app.util2.MixedUtils
import app.utils.CommonUtils
import com.bytedance.sdk.component.adexpress.dynamic.oo.kj
import com.google.android.gms.internal.measurement.zzada
import com.google.common.collect.D_2
import com.google.common.collect.Q_2
import com.google.common.collect.S_2
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PlayListMusic
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.framework.storage.sort.data.SortStatus
import android.app.Application
import android.content.res.TypedArray
import android.database.Cursor
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.RemoteException
import android.text.TextUtils
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import java.util.Arrays
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication

class MultiRoleFunction(val kind: Int) : CallbackRegistry.ResolverCallback, MediaCodecSelector,
    RemoteRunnable, EventChannel.EventCallbackHolder, Transformer<Any?, Any?>, TriFunction<Any?, Any?, Any?, Any?>, MessageChannel.BinderCallback,
    MultiProcessPreferences.MultiProcessSharedPreferences.CursorReader<Any?> {
    constructor(callback: Event.EventCallback, extra: Any?, kind: Int) : this(kind) {}

    /**
     * message must be a non-empty list whose first element is a String; otherwise the cast or the
     * index throws before the try block, so no reply is sent.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        val path = StringDecoder.decode("", "")
        val first = (message as List<*>)[0]
        val name = first as String
        var back: List<*>
        try {
            val application: Application? = AnalyticsBridge.application
            // Without an application or a resolver, setup is skipped but the success reply is
            // still sent.
            if (application != null) {
                AnalyticsBridge.resolver?.let {
                    it.setup(application, name)
                }
            }
            back = EmptyListProvider.singletonListOf(null)
        } catch (error: Throwable) {
            back = MixedUtils.errorToList(error)
        }
        // Once the name has been read, exactly one reply goes out: a one-element list holding null
        // on success, or the list that MixedUtils.errorToList builds from any Throwable thrown by
        // setup.
        reply.reply(back)
    }

    override fun onEvent(completion: EventChannel.Completion, channel: EventChannel, flag: Boolean) {
        completion.finish()
    }

    /**
     * Expects a list of songs, a list and a CacheConfig. Songs the CompositeFilter rejects are
     * dropped, and a null song throws at song!!. The rest are grouped by the key Q_2(2) computes,
     * and each group entry is mapped through D_2(3) and then through S_2 with extra. Results
     * failing StreamPredicate(1) are removed before the list is collected.
     */
    override fun combine3(source: Any?, extra: Any?, settings: Any?): Any {
        val list0 = source as List<Any?>
        val list1 = extra as List<Any?>
        val config = settings as CacheConfig

        val filter = CompositeFilter(config)
        val dirs = (list0.stream()
            .filter { song -> filter.accept(song!!) }
            .collect(Collectors.groupingBy(Q_2(2))) as Map<*, *>)
            .entries.stream()
            .map(D_2(3))
            .map(S_2(list1, 1))
            .filter(StreamPredicate(1))
            .collect(Collectors.toList()) as MutableList<Directory>
        // Sorts the collected list in place by "name", so the same list object is returned.
        CommonUtils.sortByStatuses(dirs, Directory::class.java, SortStatus("name", 1))
        return dirs
    }

    /**
     * For every kind the listener is cast to Event, so any other type, or null, throws.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val event: Event? = (listener as Event)
            }

            3 -> {
                val event: Event? = (listener as Event)
            }

            else -> {
                val event: Event? = (listener as Event)
            }

        }
    }

    /**
     * kind 18 sorts a PlayList list, kind 20 reads one long column, and any other kind builds a
     * PlayListMusic. Cursor input must already be positioned on a row, and getColumnIndexOrThrow
     * throws IllegalArgumentException when a column is missing.
     */
    override fun apply(input: Any?): Any {
        when (kind) {
            18 -> {
                val a = input as List<PlayList>
                val cls = PlayList :: class.java
                val c = SortStatus(StringDecoder.decode("",""), -1)
                val statusList = arrayOf(SortStatus(StringDecoder.decode("",""), 1))
                // The sort works in place on the caller's list, which is why the input list itself
                // is returned.
                CommonUtils.sortByStatuses(a, cls, c, *statusList)
                return a
            }
            20 -> {
                val cursor = input as Cursor
                return cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("","")))
            }
            else -> {
                val cursor = input as Cursor
                val playlistMusic = PlayListMusic()
                playlistMusic.id = getLongColumn("","", cursor)
                playlistMusic._data = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("","")))
                playlistMusic.order = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("","")))
                playlistMusic.playlist_id = getLongColumn("","", cursor)
                playlistMusic.add_time = getLongColumn("","", cursor)
                return playlistMusic
            }
        }
    }

    override fun run() {
        when(kind) {
            // For kind 6, the bound player service, if there is one, is asked to update; a
            // RemoteException from that call is swallowed, so run never throws it.
            6 -> try {
                val service = PlayerServiceClient.service
                service?.let {
                    it.update()
                }
            } catch (e: RemoteException) {
            }
            else -> {
                val state = MusicPlayerApplication.STARTUP_STATE
            }
        }
    }

    /**
     * Passes the arguments straight to MediaCodecUtil in the same order, so the player gets its
     * decoder list without extra filtering.
     */
    override fun getDecoderInfos(mime: String, str: Boolean, str2: Boolean): List<MediaCodecInfo> {
        return MediaCodecUtil.getDecoderInfos(mime, str, str2)
    }


    /**
     * defaultValue must be an Int. Returns column 0 of the first row, or defaultValue when the
     * cursor is empty or the read throws; e.g. an empty cursor with default 5 returns 5. The
     * cursor is closed in every case, so callers must not use it afterwards.
     */
    override fun getValue(cursor: Cursor, defaultValue: Any?): Any? {
        var i = defaultValue as Int
        val authority: String = MultiProcessPreferences.authority
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return i
    }



    companion object {
        /** The plural text of [resource] for [quantity], with the number filled in. */
        @JvmStatic
        fun getPluralString(context: android.content.Context, resource: Int, quantity: Int): String =
            app.prefs.ResourceHelper.getPluralString(context, resource, quantity)

        /**
         * Adds the three ints to the value that zzada.zzE returns for value; overflow wraps
         * silently.
         */
        @JvmStatic
        fun combineHashes(value: Int, first: Int, second: Int, third: Int): Int {
            return zzada.zzE(value) + first + second + third
        }

        /**
         * Example: hash 3, r 31 and a list whose hashCode is 10 give (3 + 10) * 31 = 403; overflow
         * wraps.
         */
        @JvmStatic
        fun hashWithList(hash: Int, r: Int, list: List<*>): Int {
            return (hash + list.hashCode()) * r
        }

        /**
         * Reads from the current row; the column name comes from StringDecoder.decode(pre, col),
         * and a missing column throws IllegalArgumentException.
         */
        @JvmStatic
        fun getLongColumn(pre: String, col: String,  cursor: Cursor) : Long {
            return cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(pre,col)))
        }

        /**
         * Mutates the caller's builder and returns all of its text; e.g. an empty builder with a
         * "(", i 7 and b ")" returns "(7)".
         */
        @JvmStatic
        fun appendWrapped(i:Int, a :String, b: String, sb: StringBuilder) :String{
            sb.append(a)
            sb.append(i)
            sb.append(b)
            return sb.toString()
        }

        @JvmStatic
        fun classNameConcat(num: Number, suffix: String) : String {

            return (num.javaClass.name + suffix)
        }

        /**
         * Mutates sb and returns all of its text, e.g. builder "x", l 12 and c ';' give "x12;".
         */
        @JvmStatic
        fun appendLongChar(sb: StringBuilder, l: Long, c: Char) :String{
            sb.append(l)
            sb.append(c)
            return sb.toString()
        }

        /**
         * Formats src with only the first i elements of arr: arr ["a", "b", "c"], i 2 and src
         * "%s-%s" give "a-b". An i above arr.size pads with nulls, and a negative i throws
         * NegativeArraySizeException.
         */
        @JvmStatic
        fun formatAndTrace(arr: Array<Any?>, i:Int, src: String, pre: String, col: String) :String{
            val b = String.format(src , *Arrays.copyOf(arr, i))
            StringDecoder.decode(pre,col)
            return b
        }

        @JvmStatic
        fun buildString(i: Int, f: String, s: String): StringBuilder {
            return StringBuilder(f).append(i).append(s)
        }

        @JvmStatic
        fun checkNonNegative(w: Int, h: Int, o: Int, oo: Int, left:Int){
            GoogleDriveStorage.check(w)
            GoogleDriveStorage.check(h)
            GoogleDriveStorage.check(o)
            GoogleDriveStorage.check(oo)
            GoogleDriveStorage.check(left)
        }

        // Releases the resource in the way its runtime type requires.
        @JvmStatic
        fun closeResource(any: Any){
            // Types are tested in order, so an AutoCloseable is closed even if it is also a later
            // type; anything that is none of the five types throws IllegalArgumentException.
            if (any is AutoCloseable) {
                any.close()
                return
            }
            else if (any is ExecutorService) {
                val executorService = any as ExecutorService
                if (executorService === ForkJoinPool.commonPool()) {
                    return
                }

                var terminated = executorService.isTerminated
                if (!terminated) {
                    // shutdown refuses new tasks but lets queued ones finish; the loop then waits
                    // in one-day slices until termination is reported.
                    executorService.shutdown()
                    var interrupted = false

                    while(true) {
                        if (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // Only the first interrupt calls shutdownNow to cancel running
                                // tasks; later interrupts just resume waiting.
                                if (!interrupted) {
                                    executorService.shutdownNow()
                                    interrupted = true
                                }

                                continue
                            }

                            continue
                        }

                        if (interrupted) {
                            // Restores the interrupt swallowed above so that code further up the
                            // stack still sees it.
                            Thread.currentThread().interrupt()
                        }
                        break
                    }
                }

                return
            } else if (any is TypedArray) {
                any.recycle()
                return
            } else if (any is MediaMetadataRetriever) {
                any.release()
            } else {
                val target: Any = any
                if (target !is MediaDrm) {
                    throw IllegalArgumentException()
                }
                target.release()
            }
        }

        @JvmStatic
        fun closeCursorQuietly(cursor: Cursor) {
            // Cursor extends Closeable, so this first branch closes the cursor; exceptions from
            // close are not caught.
            if (cursor is AutoCloseable) {
                cursor.close()
                return
            }
            else if (cursor is ExecutorService) {
                val executorService = cursor as ExecutorService
                if (executorService === ForkJoinPool.commonPool()) {
                    return
                }

                var terminated = executorService.isTerminated
                if (!terminated) {
                    executorService.shutdown()
                    var interrupted = false

                    while(true) {
                        if (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    executorService.shutdownNow()
                                    interrupted = true
                                }

                                continue
                            }

                            continue
                        }

                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                        break
                    }
                }

                return
            } else if (cursor is TypedArray) {
                cursor.recycle()
                return
            } else if (cursor is MediaMetadataRetriever) {
                cursor.release()
            } else {
                val target: Any = cursor
                if (target !is MediaDrm) {
                    throw IllegalArgumentException()
                }
                target.release()
            }
        }

        @JvmStatic
        fun hasSameSubtitle(metadata: kj, tag: String): Boolean {
            // TextUtils.equals treats two nulls as equal, so a null tag matches only when
            // metadata.ork().sf() is also null.
            return TextUtils.equals(metadata.ork().sf(), tag)

        }

    }
}
