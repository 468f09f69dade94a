/*
 * Holds a set of static helpers and one callback object that implements many interfaces at once.
 * The helpers inflate layouts, read a list from its end, build strings and store colours in maps.
 * Only apply(input) changes with kind. Every other override acts the same for all kinds. Callers
 * must pass the input type that the chosen kind expects, since each branch casts without checking.
 */
package app.dispatch

import analytics.PlaybackAnalyticsListener
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.e0_2
import com.inmobi.media.t2_2
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.storage.sort.data.SortStatus
import files.StorageUtils
import app.functional.BinaryFunction
import app.functional.RemoteRunnable
import app.functional.Transformer
import listeners.ListenerList
import merging.MergeApplier
import merging.MergeFilter
import merging.MergeValueMapper
import query.SongCursors
import reporting.ErrorReporter
import sorting.SortUtils
import storage.StorageDirProvider
import strings.StringDecoder
import transitions.Transition
import java.util.ArrayList
import java.util.HashMap
import java.util.stream.Collectors

/**
 * Callback shared by several call sites; [kind] selects what [apply] does.
 */
class DispatchTask(val kind: Int) : RemoteRunnable, StorageDirProvider, ListenerList.Event,
    Transition.Notification, ErrorReporter.Callback, Transformer<Any, Any>, BinaryFunction<Any, Any, Any> {

    companion object {

        @JvmStatic
        fun inflateView(parent: ViewGroup, layoutRes: Int, attach: ViewGroup?, attachToRoot: Boolean): View {
            val inflater = LayoutInflater.from(parent.context)
            return inflater.inflate(
                    layoutRes,
                    attach,
                    attachToRoot
            )
        }

        @JvmStatic
        fun getFromEnd(list: ArrayList<*>, pos: Int): Any? {
            // Counts back from the end of the list. A pos of 1 gives the last element, and a pos
            // equal to size gives the first. A pos of 0, a negative pos or one larger than size
            // throws IndexOutOfBoundsException.
            return list[list.size - pos]
        }

        @JvmStatic
        fun appendExceptionLabel(rv: RecyclerView, sb: StringBuilder): String {
            // Appends into the caller's builder, so sb still holds the added text after the call.
            // The returned String is a snapshot of it.
            sb.append(" ").append(rv).append(", adapter:").append(rv.adapter).append(", layout:").append(rv.layoutManager).append(", context:").append(rv.context)
            return sb.toString()
        }

        @JvmStatic
        fun buildTagged(prefix: String, suffix: String, sep: String, value: t2_2): String {
            return StringBuilder(sep).append(value).toString()
        }

        @JvmStatic
        @Suppress("SameParameterValue")
        fun appendPair(sb: StringBuilder, prefix: String, a: Int, sep: String, b: Int): String {
            // Appends with no added spaces. For example, prefix "size ", a 3, sep "x" and b 4 add
            // "size 3x4".
            sb.append(prefix)
            sb.append(a)
            sb.append(sep)
            sb.append(b)
            return sb.toString()
        }

        @JvmStatic
        fun concatLong(value: Long, prefix: String, suffix: String): StringBuilder {
            // Returns the builder so callers can keep appending. For example, value 42 with "("
            // and ")" gives "(42)".
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun putColor(r: Int, g: Int, b: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the channels as opaque ARGB, with each channel expected in 0..255.
            // For example, (255, 0, 0) stores 0xFFFF0000, which is -65536 as an Int. An existing
            // entry under key is replaced.
            map[key] = Color.rgb(r, g, b)
        }
    }

    /**
     * Always produces kind 5, so apply(input) takes its else branch.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, name: String, timestamp: Long, duration: Long)
        : this(5)

    override fun invoke(listener: Any) {
        (listener as PlaybackAnalyticsListener).javaClass
    }

    override fun onError(err: Exception?) {
    }

    override fun notifyListener(listener: Transition.Listener, transition: Transition, reverse: Boolean) {
        listener.onEnd(transition)
    }

    override fun storageDir(context: Context): String {
        return StorageUtils.getStorageDir(context)
    }

    override fun run() {
        StringDecoder.decode("", "")
    }

    override fun apply(input: Any): Any {
        // Kind 10 turns a cursor into songs. Every other kind, including 5, treats the input as a
        // list of albums to sort.
        return when (kind) {
            10 -> {
                val cursor = input as Cursor
                SongCursors.songsFromCursor(cursor, false)
            }
            else -> {
                val list = input as List<*>
                val status = SortStatus(StringDecoder.decode("", ""), -1)
                val statuses = arrayOf(SortStatus(StringDecoder.decode("", ""), 1))
                SortUtils.sortCachedAlbums(list, Album::class.java, status, statuses)
                // Returns the same list instance that was passed in, so any new order is whatever
                // sortCachedAlbums left in it.
                list
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any {

        // Both arguments must be lists. Collectors.toMap below throws IllegalStateException when
        // two filtered entries share a key, and NullPointerException on a null value.
        val genreAndIds = first as List<Any?>
        val albums = second as List<Any?>

        // Values of the first list keyed by id, applied to the items of the second list
        val sCoverForId = genreAndIds.stream()
            .filter(MergeFilter(1))
            .collect(Collectors.toMap(e0_2<Any?>(2), MergeValueMapper(0))) as Map<*, *>

        // peek runs MergeApplier on each album as the stream is collected. The result is a new
        // list that holds the same album objects in their original order.
        return albums.stream()
            .peek(MergeApplier(sCoverForId))
            .collect(Collectors.toList()) as List<*>
    }

}
