/*
 * Implements many callback interfaces in one class. The mode chooses what run and apply do, while
 * the other overrides behave the same for every mode. The apply path turns query results into
 * library data: a cursor row becomes an IncludeExcludeItem, a track list is filtered against
 * stored include and exclude entries, songs are grouped and filtered, or albums and songs are
 * sorted. Outside mode 1, run logs the play state and toggles playback. The companion object holds
 * small stateless helpers for string building, map filling and hash arithmetic.
 */
package app.dispatch9

import app.helpers.Event
import android.database.Cursor
import app.AppContextHolder
import com.android.app.anr.ANRError
import com.android.billingclient.api.c_2
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.consent_sdk.zzpv
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.U_2
import com.google.common.collect.e0_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.Fi
import app.functional.RemoteRunnable
import app.functional.Transformer
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import dispatch.Dispatcher
import app.function.MultiRoleFunction
import mediaquery.MediaQueryHelper as IncludeExcludeStore
import java.util.HashMap
import java.util.stream.Collectors
import app.dispatch9.Resolver.ResolverCallback
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import music.library.AlbumCoverMapper
import music.library.GenreOrCoverFilter
import musiclibrary.MediaTypeFilter
import music.library.NonEmptyDirectoryFilter
import player2.PlayerServiceClient
import query.SetFilter
import sorting.SortUtils
import app.storage.CoroutineHelper
import strings.StringDecoder
import tracking.Tracking
import tracking.TrackingEvent
import watchdog.Watchdog

// One class serving many callbacks; [mode] selects the behaviour.
class MultiDispatchHandler(val mode: Int) :
    RemoteRunnable,
    ResolverCallback,
    SuccessContinuation<Any?, Any?>,
    Dispatcher.Callback,
    Watchdog.ANRListener,
    Transformer<Any, Any>,
    Tracking.Listener,
    f_2 {

    /**
     * Both secondary constructors ignore their event time and value. This one always produces mode
     * 3, and the other takes its mode directly.
     */
    constructor(eventTime: Event.Time, index: Int) : this(3)

    constructor(eventTime: Event.Time, value: Any?, mode: Int) : this(mode)

    override fun run() {
        if (mode == 1) {
            StringDecoder.decode("", "")
        } else {
            val lyricsFragment = LyricsFragment.TAG
            // The event is logged before toggling, so the recorded play state is the one from
            // before the toggle.
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    if (PlayerServiceClient.isPlaying()) "" else ""
                )
            )
            PlayerServiceClient.togglePlayPause()
        }
    }

    override fun apply(arg: Any): Any {
        var any = arg
        // The checks run in the order 13, 17, 18, 19, and any other mode sorts the input as songs.
        if (mode != 13) {
            if (mode != 17) {
                if (mode != 18) {
                    if (mode != 19) {
                        val songs = any as MutableList<Song?>
                        // Sorts by the primary and then the secondary song sort, and returns the
                        // same list object that was passed to the sort.
                        SortUtils.sortByStatuses(
                            songs,
                            Song::class.java,
                            CoroutineHelper.primarySongSort(),
                            CoroutineHelper.secondarySongSort()
                        )
                        return songs
                    }
                    val albums = any as MutableList<Album?>
                    // Albums are ordered with two SortStatus keys, the first built with -1 and the
                    // second with 1, and the same list object is returned.
                    SortUtils.sortByStatuses(
                        albums,
                        Album::class.java,
                        SortStatus(StringDecoder.decode("", ""), -1),
                        SortStatus(StringDecoder.decode("", ""), 1)
                    )
                    return albums
                }
                // Songs that pass both filters are grouped by the e0_2 key. Each group entry that
                // passes NonEmptyDirectoryFilter is mapped by U_2. groupingBy gives no defined
                // group order, so the result's order follows the map.
                return (any as MutableList<Song?>).stream()
                    .filter(MediaTypeFilter(3))
                    .filter(GenreOrCoverFilter(0))
                    .collect(
                        Collectors.groupingBy<Song?, String?>(e0_2(1))
                    )
                    .entries
                    .stream()
                    .filter(NonEmptyDirectoryFilter(0))
                    .map(U_2(1))
                    .collect(Collectors.toList())
            }
            val tracks = any as MutableList<Any?>
            // The mapped values are collected into a set, so duplicates collapse and each track
            // check is a set lookup.
            val otherIds = IncludeExcludeStore.getIncludeExcludeItems(AppContextHolder.context)
                .stream()
                .map(AlbumCoverMapper(1))
                .collect(Collectors.toSet())
            return tracks.stream()
                .filter(SetFilter(otherIds, 2))
                .collect(Collectors.toList())
        }
        // Reads the cursor's current row without moving it, so the caller must position the
        // cursor. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
        val cursor = any as Cursor
        any = IncludeExcludeItem()
        any.id = MultiRoleFunction.getLongColumn("", "", cursor)
        any.type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
        any.path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")))
        return any
    }

    override fun then(arg: Any?): Task<Any?> {
        // The fetch response is only cast, and the continuation completes at once with a null
        // result.
        arg as ConfigFetchHandler.a_2?
        return Tasks.forResult(null)
    }

    override fun onAnr(anrError: ANRError) {
        MusicPlayerApplication.STARTUP_STATE
        StringDecoder.decode("", "")
    }

    override fun onEvent(event: TrackingEvent) {
        // Tracking events are ignored here.
    }

    override fun f(result: c_2, list: MutableList<Any?>) {
        Fi.b(result, list)
    }

    override fun onDispatch(listener: Dispatcher.Listener, dispatcher: Dispatcher, flag: Boolean) {
        // The flag is ignored, and the listener is notified in every case.
        listener.onDispatch(dispatcher)
    }

    override fun invoke(arg: Any?) {
        // An argument that is not an Event throws ClassCastException here, and no branch does
        // anything further with it.
        val event = arg as Event
        if (mode == 3) {
            event.javaClass
        } else if (mode == 4) {
            event.javaClass
        } else {
            event.javaClass
        }
    }

    companion object {
        @JvmStatic
        fun encodedSizePlus(value: Int, first: Int, second: Int): Int {
            // Adds the two counts to zzpv.zzC of value.
            return zzpv.zzC(value) + first + second
        }

        @JvmStatic
        fun appendTwo(first: String?, second: String?, builder: StringBuilder): String {
            // Appends after whatever the builder already holds and returns its whole content. A
            // null string is appended as the text null.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun putTwo(
            firstValue: Int,
            map: HashMap<in String?, in Int>,
            firstKey: String?,
            secondValue: Int,
            secondKey: String?
        ) {
            // When both keys are equal, the second put overwrites the first, so the map ends with
            // secondValue.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        fun appendLabeledInts(
            builder: StringBuilder,
            firstLabel: String?,
            firstValue: Int,
            secondLabel: String?,
            secondValue: Int
        ) {
            // Writes label, value, label, value with no separators, so ("w=", 3, ", h=", 4) adds
            // w=3, h=4.
            builder.append(firstLabel)
            builder.append(firstValue)
            builder.append(secondLabel)
            builder.append(secondValue)
        }

        @JvmStatic
        fun hashCombine(value: Int, offset: Int, multiplier: Int): Int {
            // Int.hashCode returns the value itself, so this is (value + offset) * multiplier. For
            // example, (5 + 2) * 31 gives 217, and larger results wrap on overflow.
            return (value.hashCode() + offset) * multiplier
        }

        /** [hashCombine] under the name the value classes call. */
        @JvmStatic
        fun hashMix(value: Int, offset: Int, multiplier: Int): Int = hashCombine(value, offset, multiplier)
    }
}
