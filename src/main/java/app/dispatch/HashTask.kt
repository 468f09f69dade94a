/*
 * Provides a second callback object selected by kind, plus static helpers for hashing, string
 * building, map filling and moving Flowable delivery onto the main thread. One instance can act as
 * HTTP log sink, listener event, cursor function, transition notification, component factory,
 * binder callback and preference reader. apply(input), invoke and run branch on kind. The two-list
 * apply, the binder reply, the bitmap decode and the preference read act the same for every kind.
 * Player work goes through the nullable PlayerServiceClient.service, and each such call tolerates
 * a missing service and a RemoteException.
 */
package app.dispatch

import ads.AdViewHelper
import analytics.PlaybackAnalyticsListener
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Pair
import androidx.media3.common.ParserException
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.image.ImageDecoderException
import app.ui.dispatch.Binder2
import app.ui.dispatch.BinderResult
import app.analytics2.AnalyticsBridge
import app.function.MultiRoleFunction
import com.google.android.gms.internal.measurement.zzada
import com.google.common.collect.Q_2
import com.google.firebase.abt.component.AbtRegistrar
import components.ComponentContainer
import components.ComponentFactory
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.framework.utils.statics.PlayerActionStatics
import failures.FailureLists
import app.feedback.MultiActionHandler
import app.functional.BinaryFunction
import app.functional.RemoteRunnable
import app.functional.Transformer
import imaging.BitmapDecoder
import io.reactivex.rxjava3.internal.operators.flowable.D_2
import io.reactivex.rxjava3.core.Flowable
import listeners.ListenerList
import merging.EntryApplier
import merging.EntryFilter
import metadata.MetadataStore
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import okhttp3.logging.HttpLoggingInterceptor
import player2.PlayerServiceClient
import replies.ReplyLists
import scheduler.android.MainScheduler
import streams.StreamWrapper
import strings.StringDecoder
import analytics.EventTracker as AnalyticsConstants
import transitions.Transition
import java.io.IOException
import java.util.HashMap
import java.util.Objects
import java.util.stream.Collectors

/**
 * Callback shared by several call sites; [kind] selects what [apply], [invoke] and [run] do.
 */
class HashTask(val kind: Int) : RemoteRunnable,
    HttpLoggingInterceptor.Logger,
    ListenerList.Event,
    MetadataStore.CursorFunction,
    Transition.Notification,
    ComponentFactory,
    BinaryFunction<Any, Any, Any>,
    Transformer<Any, Any>,
    Binder2.BinderCallback,
    MultiProcessPreferences.MultiProcessSharedPreferences.CursorReader<Any?>
     {

    companion object {

        /** [flowable] delivering on the main thread; (data, key) is the hidden name of the task. */
        @JvmStatic
        fun <T : Any> wrap(flowable: io.reactivex.rxjava3.core.Flowable<T>, data: String, key: String) =
            app.rx.FlowableHelper.observeOnMain(flowable, data, key)

        @JvmStatic
        fun sumOfThree(value: Int, first: Int, second: Int) = zzada.zzE(value) + first + second

        /**
         * Long.hashCode folds the value as (value xor (value ushr 32)).toInt(). For example, value
         * 5, base 1 and multiplier 31 give (5 + 1) * 31 = 186. Both the sum and the product wrap
         * silently on Int overflow.
         */
        @JvmStatic
        fun hashLong(base: Int, multiplier: Int, value: Long) =
            (java.lang.Long.hashCode(value) + base) * multiplier

        /**
         * Has the same shape as hashLong, but over String.hashCode. For example, key "a" (hash
         * 97), base 0 and multiplier 31 give 3007.
         */
        @JvmStatic
        fun hashString(base: Int, multiplier: Int, key: String) =
            (key.hashCode() + base) * multiplier

        @JvmStatic
        fun <T : Any> toSingleResult(upstream: Flowable<T>, msg1: String, msg2: String): StreamWrapper<T> {
            // observeOn is lazy. It only changes the thread on which downstream receives items,
            // and it starts nothing by itself.
            val observed: Flowable<T> = upstream
                .observeOn(MainScheduler.getMainScheduler())

            StringDecoder.decode(msg1, msg2)

            return StreamWrapper.wrap(observed)
        }

        @JvmStatic
        fun concatInt(value: Int, suffix: String) =
            StringBuilder(suffix).append(value).toString()

        @JvmStatic
        fun appendIntAndString(value: Int, suffix: String, sb: StringBuilder): String {
            // Writes suffix and then value into the caller's builder, so the builder keeps growing
            // across calls.
            sb.append(suffix)
            sb.append(value)
            return sb.toString()
        }

        @JvmStatic
        @Suppress("SameParameterValue")
        fun appendFour(
            prefix: String,
            sep: String,
            sep2: String,
            suffix: String,
            sb: StringBuilder
        ): String {
            sb.append(prefix)
            sb.append(sep)
            sb.append(sep2)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun putTwo(value: Int, map: HashMap<String, Any?>, key: String, code: Int, key2: String) {
            // These are two separate puts. If key equals key2, the second write wins and the map
            // keeps only code under that key.
            map[key] = value
            map[key2] = code
        }

        @JvmStatic
        fun appendTimed(value: Long, msg1: String, msg2: String, sb: StringBuilder) {
            // Leaves the decoded text and the number in the caller's builder and returns nothing.
            sb.append(StringDecoder.decode(msg1, msg2))
            sb.append(value)
        }

    }

    /**
     * Always produces kind 5. invoke takes its 5 branch, and apply(input) and run take their else
     * branches.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, item: MediaItem) : this(5)

    /**
     * Always produces kind 6, so every kind-based method takes its else branch.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, enabled: Boolean) : this(6)

    override fun log(message: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            // Kind 8 selects each transport context that is referenced by at least one event, once
            // per context. The cursor is handed to MetadataStore.tryWithCursor with
            // MultiActionHandler(4) to produce the list.
            8 -> MetadataStore.tryWithCursor(
                (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String?>()
                ), MultiActionHandler(4)
            ) as List<*>
            else -> {
                // Every other kind pairs two long values read through
                // MultiRoleFunction.getLongColumn. The first call fills the pair's first element.
                val cursor = input as Cursor
                val first = MultiRoleFunction.getLongColumn("", "", cursor)
                val second = MultiRoleFunction.getLongColumn("", "", cursor)
                Pair.create(first, second)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any {

        val genreAndIds = first as List<Any?>
        val albums = second as List<Any?>

        // Entries that pass EntryFilter(2) become a map, with Q_2(4) producing keys and D_2(5)
        // producing values. A repeated key throws IllegalStateException, and a null value throws
        // NullPointerException.
        val ringIds = genreAndIds.stream()
            .filter(EntryFilter(2))
            .collect(Collectors.toMap(Q_2(4), com.google.common.collect.D_2(5))) as Map<*, *>

        StringDecoder.decode("", "")
        Objects.toString(ringIds)

        // EntryApplier is applied to each album during collection. The returned list is new, but
        // it holds the same album objects in their original order.
        return albums.stream()
            .peek(EntryApplier(ringIds))
            .collect(Collectors.toList()) as List<*>
    }

    /**
     * Every notification is forwarded as onCancel, whatever the value of reverse.
     */
    override fun notifyListener(listener: Transition.Listener, transition: Transition, reverse: Boolean) {
        listener.onCancel(transition)
    }

    @Throws(ImageDecoderException::class)
    fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
        // ParserException is rethrown as ImageDecoderException with both sizes in the message, for
        // example "data.length = 10, input length = 8". Any other IOException becomes the cause of
        // an ImageDecoderException. Other exception types propagate unchanged.
        return try {
            BitmapDecoder.decode(length, data)
        } catch (e: ParserException) {
            throw ImageDecoderException(
                "Could not decode image data with BitmapFactory. (data.length = "
                        + data.size
                        + ", input length = "
                        + length
                        + ")",
                e
            )
        } catch  (e: IOException) {
            throw ImageDecoderException(e)
        }
    }

    /**
     * Reads the first cell as a flag: a positive int means true, and zero or a negative int means
     * false. An empty cursor returns defaultValue, which must be a Boolean. If reading throws, the
     * trace is printed and false is returned, not the default. The cursor is closed in every case.
     */
    override fun getValue(cursor: Cursor, defaultValue: Any?): Any? {
        val booleanValue = defaultValue as Boolean
        val authority = MultiProcessPreferences.authority
        var result = false
        try {
            try {
                result = if (cursor.moveToFirst()) cursor.getInt(0) > 0 else booleanValue
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            cursor.close()
        }
        return result
    }

    override fun onMessage(input: Any?, output: BinderResult) {
        StringDecoder.decode("", "")

        // The cast and the index run before the try, so a non-list or empty input throws instead
        // of sending a failure reply.
        val params = input as List<*>
        val name = params[0] as String

        var available = false
        // The reply is success(false) when the application, its context or the resolver is null.
        // Otherwise it is success with canShow's answer. Anything thrown inside becomes a failure
        // list, so output.reply is still called.
        val reply: List<*> = try {
            val context = AnalyticsBridge.application
            if (context != null) {
                val applicationContext = context.applicationContext
                if (applicationContext != null) {
                    val resolver = AnalyticsBridge.resolver
                    if (resolver != null) {
                        available = resolver.canShow(applicationContext, name)
                    }
                }
            }
            ReplyLists.success(available)
        } catch (throwable: Throwable) {
            FailureLists.fromError(throwable)
        }
        output.reply(reply)
    }

    override fun invoke(listener: Any) {
        // The cast throws ClassCastException for any listener that is not a
        // PlaybackAnalyticsListener.
        val analyticsListener = listener as PlaybackAnalyticsListener
        when (kind) {
            5 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }

    override fun create(container: ComponentContainer): Any {
        return AbtRegistrar.a(container)
    }

    override fun run() {
        // Kind 3 closes the shared AdViewHelper instance, 9 calls next(), and 18 calls
        // clearQueue(). Other kinds log an event, set a playlist and then call next().
        when (kind) {
            3 -> {
                StringDecoder.decode("", "")
                AdViewHelper.instance.close()
            }
            // A null service skips the call through ?., and a RemoteException from next() is
            // swallowed.
            9 -> try {
                PlayerServiceClient.service?.next()
            } catch (ignored: RemoteException) {
            }
            18 -> {
                // The service is read into a local once, so the null check and clearQueue() use
                // the same reference. Any Exception is printed and swallowed.
                val service = PlayerServiceClient.service
                if (service != null) {
                    try {
                        service.clearQueue()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            19 -> {
                val lyricsTag = LyricsFragment.TAG
            }
            else -> {
                AnalyticsConstants.logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))

                try {
                    PlayerServiceClient.service?.next()
                } catch (ignored: RemoteException) { }
            }
        }

    }
}
