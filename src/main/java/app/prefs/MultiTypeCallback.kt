/*
 * Bundles many one-method callback interfaces into one class, and the constructor argument decides
 * the behaviour only in the single-argument apply. In that apply, variant 6 encodes a
 * MessagingClientEventExtension into a byte array, and every other variant passes a list's size to
 * x_2. The other overrides ignore variant, and most of them only cast, combine or forward their
 * arguments. The secondary constructors discard every argument except a variant number, which is
 * either fixed or passed through.
 */
package app.prefs

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Metadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.RecommendPlayList
import io.reactivex.rxjava3.internal.operators.observable.x_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import errors.ErrorReplies as MessageErrors
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import app.analytics2.PluginChannels
import com.google.firebase.messaging.reporting.MessagingClientEventExtension

/**
 * Callback shared by several listener types; [variant] picks the behaviour where members differ.
 */
class MultiTypeCallback(@JvmField val variant: Int) :
    M0.m_2.a_2<Any?>,
    Continuation<Any?, Any?>,
    M3.f_2<Any?, Any?>,
    W6.e_2.a_2<Context>,
    f0.s_2,
    db.c_2<Any?, Any?, Any?>,
    db.h<Any?, Any?>,
    db.g_2<Any?, Any?, Any?, Any?>,
    Na.b_2.d_2<Any?>,
    Na.b_2.c_2<Any?> {

    /**
     * The source is not stored, so this builds the same object as MultiTypeCallback(18).
     */
    constructor(source: Id.c_2?) : this(18)

    constructor(eventTime: S0.b_2.a_2?, metadata: Metadata?) : this(2)

    /**
     * eventTime, first and second are dropped, so callers only choose the variant.
     */
    constructor(eventTime: S0.b_2.a_2?, first: Any?, second: Any?, variant: Int) : this(variant)

    override fun apply(input: Any?): Any? {
        return when (variant) {
            6 -> {
                val payload = input as MessagingClientEventExtension
                val encoder = U6.B_2.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.a(payload, stream)
                } catch (e: IOException) {
                    // ignored: the bytes written so far are returned
                }
                // Whatever the encoder wrote before an IOException is kept, so a failure can give
                // a short or empty array.
                stream.toByteArray()
            }
            else -> {
                // Every variant except 6 comes here, so input must be a List or the cast throws;
                // for example, a three-item list passes 3 to x_2.
                val n: Int = (input as List<*>).size
                x_2(n)
            }
        }
    }

    /**
     * A non-Int or null value makes the cast throw; for example, (0, [a, b]) returns the shared
     * empty list and (2, [a, b]) returns [a, b] unchanged.
     */
    override fun apply(value: Any?, t: Any?): Any? {
        val count = value as Int
        val listItem = t as List<*>
        if (count == 0) {
            return Collections.EMPTY_LIST
        }
        return listItem
    }

    /**
     * Returns at most three entries, in the order playlist, album, artist, each built from the
     * first item of its list; an empty list is skipped, so three empty lists give an empty result.
     */
    override fun c(a: Any?, b: Any?, c: Any?): Any? {
        val playLists = a as List<*>
        val albums = b as List<*>
        val artists = c as List<*>
        val result = ArrayList<Any?>()
        if (playLists.size > 0) {
            val playList = playLists[0] as PlayList
            result.add(RecommendPlayList(playList, playList.name, playList.songCount))
        }
        if (albums.size > 0) {
            val album = albums[0] as Album
            result.add(RecommendPlayList(album, album.name, album.songCount))
        }
        if (artists.size > 0) {
            val artist = artists[0] as Artist
            result.add(RecommendPlayList(artist, artist.name, artist.songCount))
        }
        return result
    }

    override fun d(value: Any?) {
    }

    /**
     * The reply always gets an answer: [null] after a normal run, or the wrapped error if any step
     * throws; a null splash skips the message without raising an error.
     */
    override fun h(message: Any?, reply: Na.a_2<Any?>) {
        val wrapped: List<Any?> = try {
            val splash: SplashActivity? = PluginChannels.instance as SplashActivity?
            splash?.handler?.sendEmptyMessage(4)
            listOf(null)
        } catch (e: Throwable) {
            MessageErrors.wrapError(e)
        }
        reply.d(wrapped)
    }

    override fun i(view: View, insets: f0.Y_2): f0.Y_2 {
        val impl = insets.a
        val navigationBars = impl.f(2)
        val ime = impl.f(8)
        // Pads the bottom by the larger of the navigation bar and keyboard insets.
        val max = Math.max(navigationBars.d, ime.d)
        (view as? ViewGroup)?.setPadding(0, 0, 0, max)
        // Other padding sides are set to 0, and views that are not ViewGroups get no padding. The
        // insets are returned as they came.
        return insets
    }

    override fun invoke(listener: Any?) {
        listener as S0.b_2
    }

    /**
     * The checks run in order and the first match wins; television and the fallback both return
     * "", so a TV looks the same as any other device. The embedded check runs only on API 26 and
     * above.
     */
    override fun j(context: Context): String {
        val sdk = Build.VERSION.SDK_INT
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return ""
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        if (sdk >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    /**
     * Returns -1 whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    companion object {
        /** An event name: the hidden (data, key) text, then [value], then the hidden (data2, key2) text. */
        @JvmStatic
        fun decodeWithView(data: String, key: String, value: Any?, data2: String, key2: String): String =
            strings.StringDecoder.decode(data, key) + value + strings.StringDecoder.decode(data2, key2)

        /**
         * Gives the same text as decodeWithView. A null value becomes "null" through string
         * concatenation.
         */
        @JvmStatic
        fun eventLabel(data: String, key: String, value: Any?, data2: String, key2: String): String =
            decodeWithView(data, key, value, data2, key2)

        /**
         * Gives the same text as eventLabel.
         */
        @JvmStatic
        fun eventName(data: String, key: String, value: Any?, data2: String, key2: String): String =
            decodeWithView(data, key, value, data2, key2)

        /** [prefix] followed by the text of [builder]. */
        @JvmStatic
        fun concatWithBuilder(prefix: String, builder: StringBuilder): String = prefix + builder
    }
}
