/*
 * Exposes the player service's remote interface: each override either reads state from the
 * playback manager, the play queue, the service or the shared PlayerParams preferences, or
 * forwards a command to them. Commands that open, reposition or change modes of the queue are
 * wrapped in tasks and posted to PlayerHandler.handler, so they run later on that handler's thread
 * and the binder call returns first. The preference setters share one pattern: create
 * PlayerParams.sp if absent, write the key only when the value differs from the cached field, then
 * update the cache. Sleep-timer state lives in one lazily created SleepTimerState that seekTo arms
 * and getBufferedPosition reads.
 */
package player2

import android.net.Uri
import android.provider.MediaStore
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.work.impl.model.P_2
import app.AppContextHolder
import app.audio.equalizer.EffectBinder
import app.coroutines.CoroutineLauncher
import app.modes.SetModeRunnable
import kotlinx.coroutines.launch
import playback.SpeedChangeTask
import playback.SpeedFallbackTask
import app.player.service2.invalidUriCoroutine
import app.prefs.FileLogger
import queue.PlayQueueItem
import playqueue.PlayQueueManager
import app.text.StringUtils
import album.MultiActionFunction
import codec.StringCodec
import strings.StringDecoder
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.MusicPlaybackTrack
import media.PlayerHandler
import media.PlayerLog
import playback.MultiTask
import playback.OpenQueueTask
import playback.OpenTask
import playback.PlaybackManager
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import kotlin.math.max

/**
 * Passes the manager, queue, service and effect binder to PlaybackServiceImpl.
 */
class PlayerBinder(
    val service: PlayerService,
    val playbackManager: PlaybackManager,
    val playQueue: PlayQueueManager<PlayQueueItem>,
    val binder: EffectBinder,
    val mediaSession: MediaSessionCompat
) : PlaybackServiceImpl(playbackManager, playQueue, service, binder) {
    init {
        // Binds this object to the decoded descriptor through the Binder API, so a caller in the
        // same process gets this instance back from queryLocalInterface.
        attachInterface(this, StringDecoder.decode("", ""))
    }

    /**
     * Built on first access with the playback manager as its callback; seekTo and
     * getBufferedPosition both read and change this one instance.
     */
    val sleepTimerLazy: Lazy<SleepTimerState> = lazy { SleepTimerState(playbackManager) }

    /**
     * Returns the sleep timer's remaining time. In mode 0 this is durationMillis minus the time
     * since startedAt, e.g. 600000 armed 120000 ms ago gives 480000, and it goes negative once the
     * time is over. In mode 1 it is getCurrentPosition() minus getCurrentPosition3() of the
     * player. Any other mode gives -1. Synchronized on this binder, so concurrent callers run one
     * at a time.
     */
    @Synchronized
    override fun getBufferedPosition(): Long {
        val timerState = sleepTimerLazy.value
        val manager = timerState.callback
        return when (timerState.sleepMode) {
            0 -> { // timer
                val passed = System.currentTimeMillis() - timerState.startedAt
                timerState.durationMillis - passed
            }
            1 -> manager.player.getCurrentPosition() - manager.player.getCurrentPosition3()
            else -> -1L
        }
    }

    /**
     * Both directions go through neighbourSongId: in a 3-item queue, next from index 2 wraps to 0
     * and previous from index 0 wraps to 2.
     */
    override fun getNextSongId(): Long = neighbourSongId(1)

    override fun getPreviousSongId(): Long = neighbourSongId(-1)

    /** Id of the track [step] places from the current one in the play order (wrapping), without moving. */
    private fun neighbourSongId(step: Int): Long {
        val items = playQueue.sources()
        // Locks the source list itself so the size check and the indexed read see the same list;
        // an empty queue or a non-track item gives -1.
        synchronized(items) {
            if (items.isEmpty()) return -1L
            // floorMod keeps the index in 0..size-1 for negative sums: (0 - 1) floorMod 3 is 2,
            // where % would give -1.
            val index = Math.floorMod(playQueue.currentIndex() + step, items.size)
            val item = items[index]
            return if (item is PlaybackTrackItem) item.track.mId else -1L
        }
    }

    /**
     * Gives the start item's track id, or Int.MIN_VALUE (-2147483648) widened to Long when that
     * item is not a track.
     */
    override fun getStartPosition(): Long {
        val item = playQueue.startItem()
        if (item is PlaybackTrackItem)
        return item.track.mId
        return -2147483648
    }

    /**
     * Calls the service's onCustomAction with true; prepare calls the same method with false after
     * pausing.
     */
    override fun clearQueue() {
      service.onCustomAction(true)
    }

    // Sleep mode 0 counts down a timer, 1 waits for the current track to end
    override fun seekTo(duration: Long) {
        val sleepTimerState = sleepTimerLazy.value
        val player = sleepTimerState.callback
        // startedAt is reset and any earlier Timer cancelled before the branch, so each call
        // replaces the previous countdown rather than adding to it.
        sleepTimerState.startedAt = System.currentTimeMillis()
        val timer = sleepTimerState.timer
        timer?.cancel()
        when {
            // Zero switches the sleep timer off: mode -1 makes getBufferedPosition return -1, and
            // autoPlayNext is turned back on for both the manager and its player.
            duration == 0L -> {
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", ""))
                sleepTimerState.sleepMode = -1
                val action = P_2(2)
                player.autoPlayNext = true
                player.preparedCallback = action
                player.player.autoPlayNext = true
            }
            // A positive duration is a countdown in milliseconds; the new Timer is stored so the
            // next call can cancel it, e.g. 900000 runs SleepTimerTask 15 minutes after startedAt.
            duration > 0L -> {
                sleepTimerState.durationMillis = duration
                sleepTimerState.sleepMode = 0
                val newTimer = Timer()
                sleepTimerState.timer = newTimer
                newTimer.schedule(SleepTimerTask(sleepTimerState), sleepTimerState.durationMillis)
                val action = P_2(2)
                player.autoPlayNext = true
                player.preparedCallback = action
                player.player.autoPlayNext = true
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", ""))
            }
            // A negative duration snapshots the current track's remaining time, clamped by max so
            // it is never below 0, and installs MultiActionFunction as the prepared callback.
            duration < 0L -> {
                sleepTimerState.durationMillis = max(0L, player.player.getCurrentPosition() - player.player.getCurrentPosition3())
                sleepTimerState.sleepMode = 1
                val setNextPlayerCallback = MultiActionFunction(sleepTimerState, 4)
                player.autoPlayNext = false
                player.preparedCallback = setNextPlayerCallback
                player.player.autoPlayNext = false
                PlayerLog.log("MultiMusicPlayer setNextAuto false")
                // Drops any next player that is already set up, in addition to turning
                // autoPlayNext off on both objects.
                player.player.clearNextPlayer()
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    override fun getQueueDuration(): Long {
        return PlayerParams.getCrossfadeDuration(playbackManager.player.context)
    }

    /**
     * Writes the preference only when the value differs from the cached crossfadeDuration, then
     * always updates the cache. crossfadeEnabled is recomputed as getCurrentPosition() minus
     * getCurrentPosition3() being below the crossfade duration, e.g. 4000 against 5000 enables it.
     */
    override fun seekToPosition(duration: Long) {
        val player = playbackManager.player
        val context = player.context
        if (PlayerParams.sp == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.sp = sharedPreferences
        }
        if (duration != PlayerParams.crossfadeDuration) {
            PlayerParams.sp!!.edit().putLong("crossfade_duration", duration).apply()
        }
        PlayerParams.crossfadeDuration = duration
        player.crossfadeEnabled = player.getCurrentPosition() - player.getCurrentPosition3() < PlayerParams.getCrossfadeDuration(context)
    }

    /**
     * The OpenTask runs later on the handler thread, so the current track has not changed yet when
     * this returns.
     */
    override fun playTrackAt(index: Int) {
        val manager = playbackManager
        PlayerHandler.handler.post(OpenTask(index, 0, manager))
    }

    override fun getQueueSize(): Int {
        return playbackManager.playerQueue.shuffleMode()
    }

    override fun position(): Long {
        return playbackManager.player.getCurrentPosition3()
    }

    override fun isPlaying(): Boolean {
        return playbackManager.player.isPlaying()
    }

    override fun getRepeatMode(): Int {
        return playbackManager.playerQueue.repeatMode()
    }

    override fun skipTo(timeinms: Long) {
        playbackManager.seekTo(timeinms)
    }

    override fun fastForward() {
       PlaybackManager.play(playbackManager, true)
    }

    /**
     * Returns the EffectBinder given to the constructor.
     */
    override fun getCallbackBinder(): IBinder {
        val binder = binder
        StringDecoder.decode("", "")
        return binder
    }

    /**
     * Total listening seconds: totalPlayedSeconds plus, while playStartTime is not -1, the seconds
     * elapsed since it, e.g. 300 stored and a start 45 s ago gives 345.
     */
    override fun getAudioSessionId(): Long {
        val playerService = service
        val listened = playerService.totalPlayedSeconds
        val total = if (playerService.playStartTime != -1L) {
            listened + (System.currentTimeMillis() / 1000L - playerService.playStartTime)
        } else {
            listened
        }
        StringDecoder.decode("", "")
        return total
    }

    override fun getSpeed(): Float {
        return playbackManager.getSpeed()
    }

    override fun isBuffering(): Boolean {
        // Reports the gapless preference for the player's context.
        return PlayerParams.isOpenGapless(playbackManager.player.context)
    }

    /**
     * Reads under the list's lock and skips non-track items, so the array can be shorter than the
     * queue.
     */
    override fun getQueueIds(): LongArray {
        val items = playQueue.sources()
        synchronized(items) {
            return items.filterIsInstance<PlaybackTrackItem>().map { it.track.mId }.toLongArray()
        }
    }

    /**
     * On first creation of the preferences the cached flag is loaded before the comparison, so an
     * unchanged value is not rewritten; the key is auto_play_on_wired, default false.
     */
    override fun setVolumeBoost(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.sp == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.sp = sharedPreferences
            PlayerParams.autoPlayOnWired = sharedPreferences.getBoolean("auto_play_on_wired", false)
        }
        if (enable != PlayerParams.autoPlayOnWired) {
            PlayerParams.sp!!.edit().putBoolean("auto_play_on_wired", enable).apply()
        }
        PlayerParams.autoPlayOnWired = enable
    }

    /**
     * Same pattern for auto_play_on_bluetooth, default false.
     */
    override fun setMuted(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.sp == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.sp = sharedPreferences
            PlayerParams.autoPlayOnBluetooth = sharedPreferences.getBoolean("auto_play_on_bluetooth", false)
        }
        if (enable != PlayerParams.autoPlayOnBluetooth) {
            PlayerParams.sp!!.edit().putBoolean("auto_play_on_bluetooth", enable).apply()
        }
        PlayerParams.autoPlayOnBluetooth = enable
    }

    /**
     * Same pattern for pause_on_disconnect, whose default here is true.
     */
    override fun setStereo(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.sp == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.sp = sharedPreferences
            PlayerParams.pauseOnDisconnect = sharedPreferences.getBoolean("pause_on_disconnect", true)
        }
        if (enable != PlayerParams.pauseOnDisconnect) {
            PlayerParams.sp!!.edit().putBoolean("pause_on_disconnect", enable).apply()
        }
        PlayerParams.pauseOnDisconnect = enable
    }

    override fun setQueueIndex(index: Int) {
        val manager = playbackManager
        // Like playTrackAt, the index takes effect only when MultiTask runs on the handler.
        PlayerHandler.handler.post(MultiTask(index, 0, manager))
    }

    override fun loadPlaylist(playlistPathOrUri: String?) {
        // A null or empty argument returns at once.
        if (TextUtils.isEmpty(playlistPathOrUri))
          return
        val path = playlistPathOrUri!!
        // Text containing the decoded marker is treated as a URI whose last segment is the id; a
        // missing segment or non-numeric text lands in the catch and gives -1.
        val playlistId: Long = if (StringUtils.containsText(path, StringDecoder.decode("", ""), false)) {
            try {
                Uri.parse(path).lastPathSegment!!.toLong()
            } catch (th: Exception) {
                th.printStackTrace()
                -1L
            }
        } else {
            val where = StringDecoder.decode("", "")
            val selectionArgs = arrayOf(path)
            // Otherwise MediaStore audio is queried with the path as the single selection
            // argument, and the first row's column gives the id; a null cursor or no rows gives
            // -1.
            val playlistCursor = service.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(StringDecoder.decode("", "")),
                where,
                selectionArgs,
                null
            )
            if (playlistCursor != null) {
                playlistCursor.use {
                    if (it.moveToFirst()) {
                        it.getLong(it.getColumnIndexOrThrow(StringDecoder.decode("", "")))
                    } else -1L
                }
            } else {
                -1L
            }
        }
        val manager = playbackManager
        // A resolved id opens a one-item queue with play set to true; otherwise a track with id -3
        // is inserted at position 0, the raw path goes straight to the player and is kept in
        // StringCodec.lastPath.
        if (playlistId != -1L) {
            val item = PlaybackTrackItem(MusicPlaybackTrack(playlistId, -1L, IdType.NA, -1))
            val openTask = OpenQueueTask(listOf(item), 0, manager, true)
            PlayerHandler.handler.post(openTask)
        } else {
            val track = MusicPlaybackTrack(-3L, 0L, IdType.NA, -1)
            val item = PlaybackTrackItem(track)
            val queue = manager.playerQueue
            queue.insert(Collections.singletonList(item), 0, item)
            manager.player.setDataSource(path, true)
            StringCodec.lastPath = path
        }
    }

    override fun play() {
        playbackManager.start()
    }

    /**
     * Repeat and shuffle exclude each other here: turning repeat on first turns shuffle off.
     */
    override fun setRepeating(repeat: Boolean) {
        val manager = playbackManager
        if (repeat) {
            manager.setShuffle(false)
        }
        manager.setRepeating(repeat)
    }

    override fun moveTrack(from: Int, to: Int) {
        val queue = playQueue
        PlayerLog.logTagged("PlayerQueueManager", "PlayQueue Swap from = $from to  = $to")
        // Both indices are clamped into 0..count-1, e.g. from 7 to -2 in a 5-item queue moves the
        // item at 4 to index 0; an empty queue or equal indices leave it unchanged.
        if (queue.count() != 0) {
            var fromIndex = from
            val lastFrom = queue.count() - 1
            if (fromIndex > lastFrom) {
                fromIndex = lastFrom
            }
            if (fromIndex <= 0) {
                fromIndex = 0
            }
            var toIndex = to
            val lastTo = queue.count() - 1
            if (toIndex > lastTo) {
                toIndex = lastTo
            }
            if (toIndex <= 0) {
                toIndex = 0
            }
            if (fromIndex != toIndex) {
                val list = queue.sources()
                PlayerLog.logTagged("PlayerQueueManager", "PlayQueue ItemMove from = $fromIndex to  = $toIndex")
                val item = list[fromIndex]
                list.removeAt(fromIndex)
                list.add(toIndex, item)
                // The current item's new position is looked up after the move so currentIndex
                // follows the same track, not the same slot.
                queue.setCurrentIndex(queue.sources().indexOf(queue.current))
                queue.notifyChanged()
            }
        }
    }

    override fun isShuffling(): Boolean {
        return playbackManager.playerQueue.isShuffleEnabled()
    }

    /**
     * A playing, initialized player changes speed at once and returns its result; a paused one
     * saves the speed, posts SpeedChangeTask and reports true; an uninitialized one posts
     * SpeedFallbackTask and reports false, as does no player at all.
     */
    override fun setSpeed2(speed: Float, setPitch: Boolean): Boolean {
        val manager = playbackManager
        val player = manager.player
        val current = player.getCurrentPlayer()
        var state = 0
        val changed: Boolean = if (current != null) {
            val name = current.tag
            if (current.isInitialized()) {
                if (current.getPlaying()) {
                    PlayerLog.log("Player-$name setSpeed($speed) isPlaying")
                    val result = current.setPlaySpeed(speed, setPitch)
                    current.speedApplied = true
                    result
                } else {
                    PlayerLog.log("Player-$name setSpeed($speed) not playing")
                    PlayerParams.setPlayerSpeed(current.context, speed)
                    PlayerHandler.handler.post(SpeedChangeTask(current, speed))
                    current.speedApplied = false
                    true
                }
            } else {
                PlayerLog.log("Player-$name setSpeed($speed) isSupportSpeed = false")
                PlayerHandler.handler.post(SpeedFallbackTask(current, speed))
                false
            }
        } else {
            false
        }
        // Only on success is the session state rebuilt, keeping the existing state code (0 when
        // none) with the new speed and getCurrentPosition3() as position.
        if (changed) {
            val controller = manager.mediaSession.controller
            if (controller != null) {
                val playbackState = controller.playbackState
                if (playbackState != null) {
                    state = playbackState.state
                }
            }
            val builder = manager.buildPlaybackState()
            builder.setState(state, player.getCurrentPosition3(), speed)
            manager.updatePlaybackState(builder.build())
        }
        return changed
    }

    override fun setShuffling(shuffle: Boolean) {
        val manager = playbackManager
        // Mirrors setRepeating: turning shuffle on first turns repeat off.
        if (shuffle) {
            manager.setRepeating(false)
        }
        manager.setShuffle(shuffle)
    }

    override fun getProgress(): Long {
        return playbackManager.player.getCurrentPosition()
    }

    override fun stop() {
        // The lock covers only posting the task; manager.stop itself runs later on the handler
        // thread, outside it.
        synchronized(playbackManager) {
            val manager = playbackManager
            PlayerHandler.handler.post { manager.stop() }
        }
    }

    override fun isPrepared(): Boolean {
        // Reads the pause_on_disconnect preference that setStereo writes.
        return PlayerParams.isPauseOnDisconnect(playbackManager.context)
    }

    override fun isRepeating(): Boolean {
        // Reads the auto_play_on_wired preference that setVolumeBoost writes.
        return PlayerParams.isAutoPlayOnWired(playbackManager.context)
    }

    override fun getQueueCount(): Int {
       return playQueue.totalCount()
    }

    override fun prepare() {
        val playerService = service
        // Pauses before calling onCustomAction with false; clearQueue passes true instead.
        playerService.player.pause()
        StringDecoder.decode("", "")
        playerService.onCustomAction(false)
    }

    override fun setEqualizer(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.sp == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.sp = sharedPreferences
            PlayerParams.allowCoexistentPlayback = sharedPreferences.getBoolean("allow_coexistent_playback", false)
        }
        // Here the cache is updated only inside the change check, which ends in the same state
        // since an equal value needs no update.
        if (enable != PlayerParams.allowCoexistentPlayback) {
            PlayerParams.sp!!.edit().putBoolean("allow_coexistent_playback", enable).apply()
            PlayerParams.allowCoexistentPlayback = enable
        }
    }

    override fun getDuration(): Long {
        // Gives the id of currentItem(true), or the same Int.MIN_VALUE sentinel as
        // getStartPosition for a non-track item.
        val item = playQueue.currentItem(true)
        if (item is PlaybackTrackItem)
            return item.track.mId
        return -0x80000000L
    }

    override fun isMuted(): Boolean {
        // Reads the auto_play_on_bluetooth preference that setMuted writes.
        return PlayerParams.isAutoPlayOnBluetooth(playbackManager.context)
    }

    override fun addTracks(quers: LongArray?): Int {
        // Removes every track whose id is in the array, under the manager's lock, and returns
        // removeItems' result; the hash set keeps each membership test constant time. Null input
        // returns 0.
        synchronized(playbackManager) {
            if (quers != null) {
                val ids = quers.toHashSet()
                return playbackManager.removeItems { item, _ -> item is PlaybackTrackItem && item.track.mId in ids }
            }
        }
        return 0
    }

    override fun setRepeatMode(repeatMode: Int) {
        val manager = playbackManager
        // The mode change happens when SetModeRunnable runs on the handler.
        PlayerHandler.handler.post(SetModeRunnable(repeatMode, manager))
    }

    override fun enqueueTracks(ids: LongArray, action: Int, contextId: Long, type: Int) {
        val sources = ArrayList<PlaybackTrackItem>()
        val start = playQueue.count()
        for (id in ids.indices) {
            // Each new item's position continues from the current count, e.g. two ids added to a
            // 3-item queue get 3 and 4.
            sources.add(PlaybackTrackItem(MusicPlaybackTrack(ids[id], contextId, IdType.getTypeById(type), start + id)))
        }
        val manager = playbackManager
        // An empty queue is opened from these items through a posted OpenQueueTask, with play
        // false, instead of being inserted into.
        if (manager.playerQueue.count() <= 0) {
            PlayerLog.logTagged("PlaybackManager", "enqueue Queue Size < 0 Do Open Sources")
            PlayerHandler.handler.post(OpenQueueTask(sources, 0, manager, false))
            return
        }
        PlayerLog.logTagged("PlaybackManager", "enqueue sources " + sources.size + " action = " + action)
        val queue = manager.playerQueue
        val oldCount = queue.count()
        // In shuffle mode the items go into both shuffleSources and originSources so each order
        // holds them; otherwise only originSources changes.
        if (queue.isShuffleMode()) {
            queue.insertSources(queue.shuffleSources, sources, action)
            queue.insertSources(queue.originSources, sources, action)
        } else {
            queue.insertSources(queue.originSources, sources, action)
        }
        val current = queue.current
        // For action 0 the current item's index is looked up again, since the insertion can shift
        // it.
        if (current != null && action == 0) {
            queue.setCurrentIndex(queue.sources().indexOf(current))
        }
        // Marks the queue as changed and due for saving before listeners are notified.
        queue.modified = true
        queue.pendingSave = true
        if (action == 1) {
            // Appending only notifies when the queue actually grew
            if (oldCount != queue.count()) {
                queue.notifyChanged()
            }
            return
        }
        queue.notifyChanged()
    }

    override fun pause() {
        playbackManager.pause()
    }

    override fun isEqualizerOn(): Boolean {
        // Reads the allow_coexistent_playback preference that setEqualizer writes.
        return PlayerParams.isAllowCoexistentPlayback(playbackManager.context)
    }

    override fun next() {
        playbackManager.skipToNext(true)
    }

    override fun openQueue(sources: LongArray?, position: Int, contextId: Long, type: Int, play: Boolean) {
        // sources must not be null, as !! throws on null; each item's position is its index in the
        // array.
        val n = sources!!.size
        val items: MutableList<PlaybackTrackItem> = ArrayList(n)
        for (i in 0 until n) {
            items.add(PlaybackTrackItem(MusicPlaybackTrack(sources[i], contextId, IdType.getTypeById(type), i)))
        }
        val manager = playbackManager
        val openTask = OpenQueueTask(items, position, manager, play)
        // The queue opens on the handler thread, starting at position and playing only when play
        // is true.
        PlayerHandler.handler.post(openTask)
    }

    override fun release() {
        val progressService = this.service
        val current = progressService.queue.current
       // Nothing happens without a current item; otherwise the service's coroutine scope runs
       // invalidUriCoroutine for it, and this call does not wait.
       if (current != null)
        progressService.serviceScope.launch { progressService.invalidUriCoroutine(current) }
    }
}
