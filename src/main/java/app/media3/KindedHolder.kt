/*
 * Holds one value whose meaning depends on kind, and implements several unrelated interfaces
 * against it. The cue-timeline methods treat the value as a list of timed cues kept sorted by
 * start time: addCues keeps that order, and indexAfter, cuesAt, previousChangeTime, nextChangeTime
 * and discardBefore all rely on it. accept dispatches on kind to lyrics, deletion and playlist
 * actions, and shouldRetry treats the value as mutable back-off state. The companion parses two
 * header bytes into a string-valued holder.
 */
package app.media3

import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.WorkDatabase
import app.click.UiCallback
import app.collections.SpannableHelper
import app.install.AppUpdateHelper
import app.cues.CueTimeline
import app.dispatch6.SwitchingFunction1
import app.util.Checks
import androidx.media3.common.util.ParsableByteArray as SdCardHelper
import app.functional.ValueConsumer
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import app.listener.FirstCheckedListener
import app.lyrics.LyricsRepository
import app.mediacache.CompositeFilter
import app.network.RetryPolicy
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import app.textutil.StringBuilders
import com.google.android.gms.ads.internal.overlay.zzm
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.internal.ads.zzclm
import com.google.android.gms.internal.ads.zzcni
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.common.collect.ImmutableList
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeHolder
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListNormaDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListSongsLoaded
import selection.NameFilter

// Holds a single value whose role (cue list, callback target, back-off state, ...) depends on [kind].
class KindedHolder(val value: Any?, val kind: Int) : NameFilter, ValueConsumer<Any?>, FirstCheckedListener, RetryPolicy, CueTimeline, zzcni, CustomEventInterstitialListener {

    /**
     * An empty cue list with kind 8 is the form the cue-timeline methods expect.
     */
    constructor() : this(ArrayList<TimedCues>(), 8)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 15)

    /**
     * Only the listener is kept as the value, with kind 12.
     */
    constructor(adapter: CustomEventAdapter?, listener: MediationInterstitialListener?) : this(listener, 12)

    /**
     * Uses the last entry starting at or before timeUs. With entries [0,100) and [200, no end],
     * time 150 gives i = 1, and entry 0 has ended, so the result is empty.
     */
    override fun cuesAt(timeUs: Long): ImmutableList<*> {
        val i = indexAfter(timeUs)
        if (i == 0) {
            return ImmutableList.of<Any>()
        }
        val list = value as ArrayList<TimedCues>
        val cues = list[i - 1]
        val end = cues.endTimeUs
        // The sentinel end value marks an entry with no end, which stays active until the next
        // entry.
        return if (end != -9223372036854775807L && timeUs >= end) {
            ImmutableList.of<Any>()
        } else {
            cues.cues
        }
    }

    override fun accept(parameter: Any?) {
        // Kinds 3 and 4 save the lyrics file and then notify the stored callback, 7 deletes songs,
        // and 13 refreshes a playlist count; every other kind treats the value as a detail
        // fragment.
        when (kind) {
            3 -> {
                parameter as LyricsFile
                LyricsRepository.invoke().update(parameter)
                strings.StringDecoder.decode("", "")
                Thread.currentThread().toString()
                strings.StringDecoder.decode("", "")
                strings.StringDecoder.decode("", "")
                strings.StringDecoder.decode("", "")
                strings.StringDecoder.decode("", "")
                parameter.path
                (value as UiCallback).invoke(2)
            }
            4 -> {
                parameter as LyricsFile
                LyricsRepository.invoke().update(parameter)
                (value as SwitchingFunction1).invoke(true)
            }
            7 -> {
                val songs = parameter as List<Song>
                val activity = value as AppCompatActivity
                DeleteSongCompat.delete(activity, songs)
            }
            13 -> {
                val songs = parameter as List<*>
                val fragment = value as PlayListManagerFragmentV2
                val adapter = fragment.manageAdapter
                adapter?.let {
                    // RECENTLY_PLAYED is one shared object, so its song count is overwritten for
                    // every user; nothing happens when the adapter is null.
                    val playList = PlayList.RECENTLY_PLAYED
                    playList.songCount = songs.size
                    strings.StringDecoder.decode("", "")
                    adapter.update(playList, null)
                }
            }
            else -> {
                val songs = parameter as List<Song>
                val fragment = value as PlayListNormaDetailFragment
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, null, PlayListSongsLoaded(fragment, songs, true, null), 3)
            }
        }
    }

    /**
     * Finds the latest time at or before timeUs where the visible cues change. With [0,100) and
     * [200,300), time 150 returns 100, the end of the first entry, and time 50 returns 0.
     */
    override fun previousChangeTime(timeUs: Long): Long {
        val list = value as ArrayList<TimedCues>
        if (list.isEmpty() || timeUs < list[0].startTimeUs) {
            return -9223372036854775807L
        }
        var i = 1
        while (i < list.size) {
            val start = list[i].startTimeUs
            // A time exactly on a later start is itself a change point.
            if (timeUs == start) {
                return start
            }
            if (timeUs < start) {
                val previous = list[i - 1]
                val end = previous.endTimeUs
                return if (end == -9223372036854775807L || timeUs < end) {
                    previous.startTimeUs
                } else {
                    end
                }
            }
            i++
        }
        // Past every start, the last entry's start applies while it is still active, otherwise its
        // end.
        val last = SpannableHelper.last(list) as TimedCues
        return if (last.endTimeUs == -9223372036854775807L || timeUs < last.endTimeUs) {
            last.startTimeUs
        } else {
            last.endTimeUs
        }
    }

    override fun matches(name: String): Boolean {
        return (value as CompositeFilter).accept(name)
    }

    override fun clear() {
        (value as ArrayList<*>).clear()
    }

    /**
     * Finds the earliest time after timeUs where the cues change, or Long.MIN_VALUE when none
     * remains. With [0,100) and [200,300), time 50 returns 100 and time 150 returns 200.
     */
    override fun nextChangeTime(timeUs: Long): Long {
        val list = value as ArrayList<TimedCues>
        if (list.isEmpty()) {
            return Long.Companion.MIN_VALUE
        } else if (timeUs < list[0].startTimeUs) {
            return list[0].startTimeUs
        }
        var i = 1
        while (i < list.size) {
            val start = list[i].startTimeUs
            if (timeUs < start) {
                val previousEnd = list[i - 1].endTimeUs
                // The start wins when the previous entry has no end, has already ended, or
                // overlaps the next start.
                return if (previousEnd == -9223372036854775807L || previousEnd <= timeUs || previousEnd >= start) {
                    start
                } else {
                    previousEnd
                }
            }
            i++
        }
        val last = SpannableHelper.last(list) as TimedCues
        return if (last.endTimeUs == -9223372036854775807L || timeUs >= last.endTimeUs) {
            Long.Companion.MIN_VALUE
        } else {
            last.endTimeUs
        }
    }

    /**
     * Returns false once more than 900000 ms have passed since the nanoTime stored in the state.
     * Otherwise it sleeps a random delay around the current interval and grows that interval.
     * Example: current 500, randomization 0.5 and multiplier 1.5 give a delay between 250 and 750,
     * and the stored interval becomes 750.
     */
    override fun shouldRetry(request: com.google.api.client.http.a_2?, supportsRetry: Boolean): Boolean {
        if (!supportsRetry) {
            return false
        }
        try {
            val backOff = value as com.google.api.client.util.j_2
            val delay: Long
            if ((System.nanoTime() - backOff.d) / 1000000L > 900000) {
                delay = -1L
            } else {
                val randomization = backOff.b
                val random = Math.random()
                val current = backOff.a.toDouble()
                val delta = randomization * current
                val min = current - delta
                val next = ((delta + current - min + 1.0) * random + min).toInt()
                val multiplier = backOff.c
                // The stored interval is capped at 60000; with multiplier 1.5 the cap applies once
                // current reaches 40000.
                if (current >= 60000 / multiplier) {
                    backOff.a = 60000
                } else {
                    backOff.a = (current * multiplier).toInt()
                }
                delay = next.toLong()
            }
            if (delay == -1L) {
                return false
            }
            Thread.sleep(delay)
            return true
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return false
        }
    }

    /**
     * Inserts after every entry with an equal or earlier start and returns whether the new cues
     * are the ones showing at timeUs. Example: starts [0, 100], new start 50 with no end, time
     * 120: the entry starting at 100 has begun by 120 and supersedes it, so the result is false.
     */
    override fun addCues(cuesWithTiming: TimedCues, timeUs: Long): Boolean {
        val list = value as ArrayList<TimedCues>
        val start = cuesWithTiming.startTimeUs
        // Every entry needs a real start time, because ordering and lookups compare starts.
        Checks.checkArgument(start != -9223372036854775807L)
        var activeNow = start <= timeUs && (cuesWithTiming.endTimeUs == -9223372036854775807L || timeUs < cuesWithTiming.endTimeUs)
        for (i in list.size - 1 downTo 0) {
            if (start >= list[i].startTimeUs) {
                list.add(i + 1, cuesWithTiming)
                return activeNow
            }
            if (list[i].startTimeUs <= timeUs) {
                activeNow = false
            }
        }
        list.add(0, cuesWithTiming)
        return activeNow
    }

    /**
     * Removes every entry starting at or before timeUs.
     */
    override fun discardBefore(timeUs: Long) {
        val i = indexAfter(timeUs)
        if (i > 0) {
            (value as ArrayList<*>).subList(0, i).clear()
        }
    }

    override fun get(): Any? {
        return value
    }

    /**
     * A linear scan returning the first index whose start is after timeUs, or the list size when
     * no start is.
     */
    fun indexAfter(timeUs: Long): Int {
        val list = value as ArrayList<TimedCues>
        var i = 0
        while (i < list.size) {
            if (timeUs < list[i].startTimeUs) {
                return i
            }
            i++
        }
        return list.size
    }

    /**
     * The info is cached first, so code resumed by the continuation can already read it.
     */
    fun onAppUpdateInfo(appUpdateInfo: AppUpdateInfo?) {
        val application: MusicPlayerApplication? = AppUpdateHelper.application
        val holder = value as UpgradeHolder
        UpgradeCheckerProxy.appUpdateInfo = appUpdateInfo
        (holder.source as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(appUpdateInfo))
    }

    /**
     * All four arguments are ignored.
     */
    override fun zza(enabled: Boolean, code: Int, first: String?, second: String?) {
        val webView: zzclm? = (value as zzm).c
        webView?.zzI()
    }

    companion object {
        @JvmStatic
        fun parseHeader(reader: SdCardHelper): KindedHolder? {
            reader.skipBytes(2)
            val firstByte = reader.readUnsignedByte()
            val profile = firstByte shr 1
            // Takes the top five bits of the fourth byte, with the third byte's low bit as bit 5.
            // Example: bytes 0x0A and 0x30 give profile 5 and level 6.
            val level = reader.readUnsignedByte() shr 3 and 31 or (firstByte and 1 shl 5)
            // Profiles other than 4, 5, 7, 8 and 9 yield null.
            val tierFlag = when (profile) {
                4, 5, 7 -> ""
                8 -> ""
                9 -> ""
                else -> return null
            }
            // Levels below 10 get ".0" rather than ".", so the level always takes two digits.
            return KindedHolder(StringBuilders.appendAndBuild(level, if (level >= 10) "." else ".0", StringBuilder().append(tierFlag).append(".0").append(profile)), 9)
        }
    }
}
