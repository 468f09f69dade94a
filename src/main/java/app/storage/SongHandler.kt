/*
 * Bundles further callbacks, and the type code selects the branch in apply, invoke and run, while
 * the other overrides ignore it. apply reduces a list to its ten leading grouped entries, sorts
 * songs by the saved song sort status, or reads songs from a cursor. e parses a crash-report
 * binary image from JSON, and h starts the launch flow for the tracked splash activity and then
 * replies. Arguments are cast per branch, so a mismatched type code and argument fails with
 * ClassCastException. The companion adds small string, parcel, logging and sort-status helpers.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.Parcel
import android.util.Base64
import android.util.JsonReader
import androidx.media3.common.r_2
import androidx.media3.exoplayer.A_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import startup.AppHolder
import app.bridge.ErrorWrapper
import app.collections.Lists
import app.common.LaunchFlow
import app.common.StateStore
import app.common.TextJoiner
import app.config.ConfigState
import strings.StringDecoder
import app.launch.LaunchCallback
import app.media.query2.songsFromCursor
import app.media.stream.EntryComparator
import app.media.stream.EntryFilter
import app.media.stream.EntryMapper
import sorting.SortHelper as ListSorter
import app.splash.SplashTracker
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.common.collect.Y_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.gson.internal.LinkedTreeMap
import com.inmobi.media.Z9_2
import com.inmobi.media.n1_2
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import player2.PlayerServiceClient

// Shared implementation of several callbacks; [type] selects which body runs.
class SongHandler(val type: Int) : db.a_2, M0.m_2.a_2<Any?>, com.google.gson.internal.e_2<Any?>, W6.e_2.a_2<Context>, n6.d_2<Any?>, db.h<Any?, Any?>,
    x6.a_2.a_3, Na.b_2.c_2<Any?> {

    /**
     * The branches return different things: a new list of at most ten entries for type 16, the
     * same list instance for type 17, and songs from a cursor for every other type. Type 16
     * returns all the kept groups when fewer than ten pass the filter.
     */
    override fun apply(o1: Any?): Any? {
        return when (type) {
            // Groups the items, keeps the matching groups and returns the first ten after sorting.
            16 -> ((o1 as List<Any?>).stream().collect(Collectors.groupingBy(Y_2(2))) as Map<Any?, Any?>).entries
                .stream().filter(EntryFilter()).map(EntryMapper(1)).sorted(EntryComparator()).limit(10)
                .collect(Collectors.toList())
            // Sorts in place; when the status key equals the decoded key, a second SortStatus with
            // order value 1 follows it, and otherwise the status is used alone.
            17 -> {
                val list = o1 as List<Any?>
                val status = SortBusiness.getSongsSortStatus()
                if (status.key == StringDecoder.decode("", "")) {
                    val thenBy = arrayOf(SortStatus(StringDecoder.decode("", ""), 1))
                    ListSorter.sort(list, Song::class.java, status, *thenBy)
                } else {
                    ListSorter.sort(list, Song::class.java, status)
                }
                list
            }
            else -> {
                val cursor = o1 as Cursor
                songsFromCursor(cursor, false)
            }
        }
    }

    /**
     * Builds a crash-report binary image from one JSON object. baseAddress and size default to 0,
     * so the bits in found record whether they were really read. name is required, while uuid may
     * be absent and then stays null. For example, an object with only name and size leaves found
     * at 2, and the exception lists " baseAddress".
     */
    @Throws(IOException::class)
    override fun e(reader: JsonReader): Any? {
        reader.beginObject()
        var name: String? = null
        var uuid: String? = null
        var baseAddress = 0L
        var size = 0L
        // Bit 1: baseAddress read, bit 2: size read.
        var found = 0
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and setting a bit again with or has no
            // further effect.
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> {
                    size = reader.nextLong()
                    found = found or 2
                }
                "uuid" -> {
                    // Decodes the Base64 text with flags 2, which is Base64.NO_WRAP, then reads
                    // the bytes as UTF-8; malformed Base64 throws IllegalArgumentException.
                    val bytes = Base64.decode(reader.nextString(), 2)
                    uuid = String(bytes, Charsets.UTF_8)
                }
                "baseAddress" -> {
                    baseAddress = reader.nextLong()
                    found = found or 1
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // found equals 3 only when both bit 1 and bit 2 are set.
        if (found == 3 && name != null) {
            return CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
                .setBaseAddress(baseAddress).setName(name).setUuid(uuid).setSize(size).build()
        }
        val builder = StringBuilder()
        if ((found and 1) == 0) {
            builder.append(" baseAddress")
        }
        if ((found and 2) == 0) {
            builder.append(" size")
        }
        if (name == null) {
            builder.append(" name")
        }
        throw IllegalStateException(TextJoiner.join("Missing required properties:", builder))
    }

    /**
     * Returns a new empty Gson LinkedTreeMap on each call; its iteration follows insertion order.
     */
    override fun f(): Any? {
        return LinkedTreeMap<Any?, Any?>()
    }

    /**
     * When a splash activity is tracked, cancels its pending load job and starts the launch flow
     * with the current enabled state. The list passed to reply.d is Lists.of(null) on success, or
     * ErrorWrapper.wrap of any throwable, so reply.d is reached exactly once on both paths.
     */
    override fun h(message: Any?, reply: Na.a_2<Any?>) {
        StringDecoder.decode("", "")
        val list: List<*> = try {
            val activity = SplashTracker.Holder.activity
            if (activity != null) {
                StringDecoder.decode("", "")
                ConfigState.current
                AppHolder.application
                activity.loadJob?.cancel(null)
                StateStore.getInstance(activity)
                val enabled = StateStore.isEnabled()
                LaunchFlow.start(activity, enabled, LaunchCallback(activity, enabled))
            }
            Lists.of(null)
        } catch (e: Throwable) {
            ErrorWrapper.wrap(e)
        }
        reply.d(list)
    }

    /**
     * Type 6 only casts; any other type gives the listener a playback error for an unexpected
     * failure, built from a timeout exception.
     */
    override fun invoke(o1: Any?) {
        when (type) {
            6 -> o1 as S0.b_2
            else -> {
                val listener = o1 as r_2.c_2
                A_2.b0
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003))
            }
        }
    }

    /**
     * Returns the target SDK level as decimal text, for example "34", or an empty string when the
     * context has no ApplicationInfo.
     */
    override fun j(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        if (applicationInfo != null) {
            return applicationInfo.targetSdkVersion.toString()
        }
        return ""
    }

    /**
     * Returns the UiExecutor singleton, so every call yields the same executor.
     */
    override fun k(container: n6.r_2): Any? {
        ExecutorsRegistrar::class.java
        return UiExecutor.INSTANCE
    }

    /**
     * Type 3 does no player work; every other type calls PlayerServiceClient.onOperate.
     */
    override fun run() {
        when (type) {
            3 -> StringDecoder.decode("", "")
            else -> {
                PlayerOperateView.initFlag
                PlayerServiceClient.onOperate()
            }
        }
    }

    /**
     * Discards both arguments and always uses type 6, which selects the cast-only branch of
     * invoke.
     */
    constructor(event: S0.b_2.a_2?, i: Int) : this(6)

    companion object {
        /** Logs [throwable] and records it as a non-fatal crash report. */
        @JvmStatic
        fun logException(tag: String, message: String, throwable: Throwable) =
            crash.CrashReporter.logException(tag, message, throwable)

        // Plain Int addition, which wraps around on overflow; for example, 1, 2, 3 and 4 give 10.
        @JvmStatic
        fun sumFour(digit: Int, baseSize: Int, encodedWeight: Int, minTime: Int): Int {
            return digit + baseSize + encodedWeight + minTime
        }

        // The binder is read before recycle, because a recycled parcel must not be read; the
        // caller must not touch the parcel afterwards, and a null binder yields null.
        @JvmStatic
        fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun sortStatusText(application: Application, label: String, status: SortStatus, store: DataStoreHelper): String {
            return SortBusiness.formatSortStatus(status)
        }

        // Gives the same result as sortStatusText for the same arguments.
        @JvmStatic
        fun encodeSortStatus(application: Application, label: String, status: SortStatus, store: DataStoreHelper): String {
            return sortStatusText(application, label, status, store)
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

        // Mutates builder and returns all of its contents; for example, builder "x", "ab" and ';'
        // give "xab;".
        @JvmStatic
        fun appendWithChar(builder: StringBuilder, text: String, separator: Char): String {
            builder.append(text)
            builder.append(separator)
            return builder.toString()
        }

        // Copies the map before wrapping it, so later changes to the argument do not show through,
        // and any write to the returned view throws UnsupportedOperationException.
        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            return Collections.unmodifiableMap(HashMap(map))
        }

        // Builds prefix followed by the text of value and passes that string, together with key,
        // to logger.c.
        @JvmStatic
        fun logWithValue(prefix: String, value: n1_2, logger: Z9_2, key: String) {
            logger.c(key, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun logConcat(first: String, second: String) {
            M0.n_2.f(StringBuilder(first).append(second).toString())
        }

        // Appends label first, then the decoded text, changing sb in place.
        @JvmStatic
        fun appendLabelAndString(label: String, prefix: String, suffix: String, sb: StringBuilder) {
            sb.append(label)
            sb.append(StringDecoder.decode(prefix, suffix))
        }

        // Delegates to appendLabelAndString with the same arguments in the same order.
        @JvmStatic
        fun appendLocalized(label: String, prefix: String, suffix: String, sb: StringBuilder) {
            appendLabelAndString(label, prefix, suffix, sb)
        }

        // Prints only the stack trace of e to standard error.
        @JvmStatic
        fun printError(prefix: String, suffix: String, e: Throwable) {
            e.printStackTrace()
        }
    }
}
