/*
 * Serves as one implementation object for many single-method interfaces: cursor readers, an ID3
 * frame predicate, a binder message handler, functional transformers and consumers, and a few
 * listeners. The type tag is fixed by whichever constructor is used, and apply, accept and invoke
 * branch on it. For example, type 4 turns cursor rows into TransportContext objects and types 12,
 * 15 and 16 sort library lists in place. Methods that do not read the type act the same for every
 * instance.
 */
package app.feedback

import android.database.Cursor
import android.util.Base64
import androidx.media3.exoplayer.audio.AudioSink
import analytics.PlaybackAnalyticsListener
import app.analytics2.AnalyticsBridge
import app.datastore.support.EmptyListProvider as Single
import app.util2.MixedUtils
import app.functional.BinaryFunction
import app.functional.RemoteRunnable
import app.functional.Transformer
import app.functional.ValueConsumer
import listeners.ListenerList
import androidx.media3.extractor.metadata.id3.Id3Decoder as FrameDecoder
import app.requests.RequestFilter
import app.requests.RequestInfo
import app.sortconfig.SortConfig
import sorting.sortByStatuses
import app.bootstrap.BRActivityStateCollector
import metadata.MetadataStore
import strings.StringDecoder
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import app.ui.dispatch.Binder2
import app.ui.dispatch.BinderResult
import com.android.billingclient.api.f_2
import com.google.auth.oauth2.n_2
import com.inmobi.media.Fi
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.framework.storage.sort.data.SortStatus
import java.util.Collections
import java.util.stream.Collectors
import music.library.LibraryFilter
import player2.PlayerServiceClient

class MultiActionHandler : FrameDecoder.FramePredicate, MetadataStore.CursorFunction, RemoteRunnable,
    RequestFilter.Condition, BRActivityStateCollector.StateListener, Transformer<Any, Any>,
    BinaryFunction<Any, Any, Any>, ValueConsumer<Any>, f_2, ListenerList.Event,
    Binder2.BinderCallback, MultiProcessPreferences.MultiProcessSharedPreferences.CursorReader<Any?> {

    /**
     * Returns column 0 of the first row, or the fallback when the cursor is empty or reading
     * throws. The finally block closes the cursor in every case, so the caller must not use it
     * afterwards. The fallback is cast to String before the try, so a non-string fallback throws
     * instead of being returned.
     */
    override fun getValue(cursor: Cursor, fallback: Any?): Any? {
        val defaultValue = fallback as String?
        try {
            return if (cursor.moveToFirst()) cursor.getString(0) else defaultValue
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultValue
        } finally {
            cursor.close()
        }
    }

    // Accepts COMM and MLLT frames; in version 2 only the first three id bytes count.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Worked case: with majorVersion 2 and ids 67, 79, 77, any value of id3 passes, because
        // the last check is skipped.
        return (id0 == 67
                && id1 == 79
                && id2 == 77
                && (id3 == 77 || majorVersion == 2))
                ||
                (id0 == 77
                        && id1 == 76
                        && id2 == 76
                        && (id3 == 84 || majorVersion == 2))

    }

    /**
     * Expects a two-element list of strings (key, value). The casts run outside the try, so a
     * malformed message throws before any reply is sent. On success the reply is a one-element
     * list holding null; on failure it is the list built by errorToList.
     */
    override fun onMessage(message: Any?, reply: BinderResult) {
        StringDecoder.decode("", "")
        val paramsList = message as List<*>
        val key = paramsList[0] as String
        val value = paramsList[1] as String

        val result = try {
            AnalyticsBridge.userProperties.put(key, value)
            Single.singletonListOf(null)
        } catch (t: Throwable) {
            MixedUtils.errorToList(t)
        }
        reply.reply(result)
    }

    override fun invoke(listener: Any) {
        // None of these event types passes anything on to the listener.
        when(type) {
            1-> {
        }
            2 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Set once by a constructor. The event constructors set 1, 2 and 3; any other value comes from
     * the single-int constructor.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Only the tag is recorded; the event arguments are not stored.
     */
    constructor(value: Int, time: Long, eventInfo: PlaybackAnalyticsListener.EventInfo) {
        type = 1
    }

    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, name: String, value: Long, value2: Long) {
        type = 2
    }

    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo, sinkConfig: AudioSink.AudioTrackConfig) {
        type = 3
    }

    override fun run() {
        PlayerServiceClient.togglePlayPause()
    }

    override fun apply(value: Any): Any {
        when (this.type) {
            4 -> {
                val cursor = value as Cursor
                val result = ArrayList<Any?>()

                // moveToNext from a fresh cursor at position -1 visits every row; rows before the
                // cursor's current position are skipped. The cursor is not closed here.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    // Column 1 gives the backend name, column 2 an int mapped through
                    // PriorityMapping, and column 3 optional Base64 extras.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))

                    val bytes = cursor.getString(3)
                    builder.setExtras(if (bytes == null) {
                        null
                    } else {
                        // A malformed Base64 string makes decode throw, which ends the whole
                        // mapping.
                        Base64.decode(bytes, Base64.DEFAULT)
                    })

                    result.add(builder.build())
                }

                return result
            }
            // Keeps at most the first element that passes LibraryFilter. For example, [a, b, c]
            // where only b and c pass gives [b]; if none pass, the result is an empty list.
            13 -> return (value as List<*>).stream().filter(LibraryFilter()).limit(1)
                .collect(Collectors.toList())
            12 -> {
                // The list must be mutable because it is sorted in place and the same instance is
                // returned. The SortConfig statuses give the primary and secondary order.
                val mutValue = value as MutableList<Song>
                mutValue.sortByStatuses(
                    Song::class.java,
                    SortConfig.songSortStatus(),
                    SortConfig.songSecondarySortStatus()
                )
                return mutValue
            }
            15 -> {
                val mutValue = value as MutableList<Directory>
                mutValue.sortByStatuses(
                    Directory::class.java,
                    SortConfig.directorySortStatus(),
                    SortStatus("", 1)
                )
                return mutValue
            }
            16 -> {
                val mutValue = value as MutableList<Genre>
                mutValue.sortByStatuses(
                    Genre::class.java,
                    SortConfig.genreSortStatus(),
                    SortStatus(StringDecoder.decode("", ""), 1)
                )
                return mutValue
            }
        }

        // Any other tag removes duplicates and loses order. For example, [x, x, y] becomes a set
        // holding x and y.
        return HashSet(value as List<Any?>)
    }

    /**
     * A count of 0 replaces the list with an empty one; any other count returns the same list
     * untouched. For example, (0, [a]) gives [] and (3, [a]) gives [a].
     */
    override fun apply(number: Any, value: Any): Any {
        val count = number as Int
        val list = value as List<*>
        return if (count == 0) Collections.emptyList<Any>() else list
    }

    /**
     * The cast throws if the value is not a Throwable. Type 10 only makes decode calls and prints
     * nothing; every other type prints the stack trace.
     */
    override fun accept(t: Any) {
        val error = t as Throwable
        when (type) {
            10 -> {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
            else -> {
                error.printStackTrace()
            }
        }
    }

    /**
     * Passes both arguments on unchanged.
     */
    override fun f(result: com.android.billingclient.api.c_2, items: MutableList<Any?>?) {
        Fi.a(result, items)
    }

    override fun matches(requestInfo: RequestInfo): Boolean {
        // Matches only when the request's name is in that collection.
        return n_2.b.contains(requestInfo.name)
    }

    override fun onStateChanged(stateHolder: BRActivityStateCollector.StateHolder, collector: BRActivityStateCollector, newValue: Boolean) {
        // Refreshes whether the new value is true or false.
        stateHolder.refresh()
    }

    companion object {
        /** The null check of an insets listener's view parameter (see [app.checks.ViewChecks]). */
        @JvmStatic
        fun checkViewAndKeys(data: String, key: String, view: android.view.View?, nameData: String, nameKey: String) {
            app.checks.ViewChecks.verify(data, key, view, nameData, nameKey)
        }
    }
}
