package player2

import android.net.Uri
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.work.impl.model.P_2
import app.AppContextHolder
import app.audio.equalizer.EffectBinder
import app.backup.service.MultiLambda
import app.database.ProviderContract
import app.coroutines.CoroutineLauncher
import app.modes.SetModeRunnable
import app.player.base.SetSpeedRunnable
import app.player.base.SpeedUnsupportedRunnable
import app.player.service2.InvalidUriCoroutine
import app.prefs.FileLogger
import queue.PlayQueueItem
import playqueue.PlayQueueManager
import app.tasks.PlaybackRunnable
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

class PlayerBinder(
    val service: PlayerService,
    val playbackManager: PlaybackManager,
    val playQueue: PlayQueueManager<PlayQueueItem>,
    val binder: EffectBinder,
    val mediaSession: MediaSessionCompat
) : PlaybackService.Stub() {
    init {
        attachInterface(this, StringDecoder.decode("", ""))
    }

    val sleepTimerLazy: Lazy<SleepTimerState> = lazy { SleepTimerState(playbackManager) }

    @Synchronized
    override fun getBufferedPosition(): Long {
        val timerState = sleepTimerLazy.value
        val manager = timerState.callback
        return when (timerState.sleepMode) {
            0 -> { // timer
                val passed = System.currentTimeMillis() - timerState.startTime
                timerState.timerDuration - passed
            }
            1 -> manager.player.duration() - manager.player.position()
            else -> -1L
        }
    }

    override fun getStartPosition(): Long {
        val item = playQueue.startItem()
        if (item is PlaybackTrackItem)
        return item.track.mId
        return -2147483648
    }

    override fun clearQueue() {
      service.setNotificationActive(true)
    }

    // Sleep mode 0 counts down a timer, 1 waits for the current track to end
    override fun seekTo(duration: Long) {
        val sleepTimerState = sleepTimerLazy.value
        val player = sleepTimerState.callback
        sleepTimerState.startTime = System.currentTimeMillis()
        val timer = sleepTimerState.timer
        timer?.cancel()
        when {
            duration == 0L -> {
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", ""))
                sleepTimerState.sleepMode = -1
                val action = P_2(2)
                player.autoPlayNext = true
                player.preparedCallback = action
                player.player.active = true
            }
            duration > 0L -> {
                sleepTimerState.timerDuration = duration
                sleepTimerState.sleepMode = 0
                val newTimer = Timer()
                sleepTimerState.timer = newTimer
                newTimer.schedule(SleepTimerTask(sleepTimerState), sleepTimerState.timerDuration)
                val action = P_2(2)
                player.autoPlayNext = true
                player.preparedCallback = action
                player.player.active = true
                FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", ""))
            }
            duration < 0L -> {
                sleepTimerState.timerDuration = max(0L, player.player.duration() - player.player.position())
                sleepTimerState.sleepMode = 1
                val setNextPlayerCallback = MultiActionFunction(sleepTimerState, 4)
                player.autoPlayNext = false
                player.preparedCallback = setNextPlayerCallback
                player.player.active = false
                PlayerLog.log("MultiMusicPlayer setNextAuto false")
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
        return PlayerParams.a(playbackManager.player.context)
    }

    override fun setCrossfadeDuration(duration: Long) {
        val player = playbackManager.player
        val context = player.context
        if (PlayerParams.a == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.a = sharedPreferences
        }
        if (duration != PlayerParams.d) {
            PlayerParams.a.edit().putLong("crossfade_duration", duration).apply()
        }
        PlayerParams.d = duration
        player.inCrossfade = player.duration() - player.position() < PlayerParams.a(context)
    }

    override fun playTrackAt(index: Int) {
        val manager = playbackManager
        PlayerHandler.handler.post(MultiTask(index, 0, manager))
    }

    override fun getQueueSize(): Int {
        return playbackManager.playQueue.size()
    }

    override fun position(): Long {
        return playbackManager.player.position()
    }

    override fun isPlaying(): Boolean {
        return playbackManager.player.isPlaying()
    }

    override fun getRepeatMode(): Int {
        return playbackManager.playQueue.repeatMode()
    }

    override fun skipTo(timeinms: Long) {
        playbackManager.seekTo(timeinms)
    }

    override fun fastForward() {
       PlaybackManager.skipToEnd(playbackManager)
    }

    override fun getCallbackBinder(): IBinder {
        val binder = binder
        StringDecoder.decode("", "")
        return binder
    }

    override fun getListenedSeconds(): Long {
        val playerService = service
        val listened = playerService.listenedSeconds
        val total = if (playerService.listenStartSeconds != -1L) {
            listened + (System.currentTimeMillis() / 1000L - playerService.listenStartSeconds)
        } else {
            listened
        }
        StringDecoder.decode("", "")
        return total
    }

    override fun getSpeed(): Float {
        return playbackManager.currentSpeed()
    }

    override fun isBuffering(): Boolean {
        return PlayerParams.f(playbackManager.player.context)
    }

    override fun getQueueIds(): LongArray {
        val items = playQueue.sources()
        synchronized(items) {
            return items.filterIsInstance<PlaybackTrackItem>().map { it.track.mId }.toLongArray()
        }
    }

    override fun setAutoPlayOnWired(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.a == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.a = sharedPreferences
            PlayerParams.g = sharedPreferences.getBoolean("auto_play_on_wired", false)
        }
        if (enable != PlayerParams.g) {
            PlayerParams.a.edit().putBoolean("auto_play_on_wired", enable).apply()
        }
        PlayerParams.g = enable
    }

    override fun setAutoPlayOnBluetooth(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.a == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.a = sharedPreferences
            PlayerParams.h_2 = sharedPreferences.getBoolean("auto_play_on_bluetooth", false)
        }
        if (enable != PlayerParams.h_2) {
            PlayerParams.a.edit().putBoolean("auto_play_on_bluetooth", enable).apply()
        }
        PlayerParams.h_2 = enable
    }

    override fun setPauseOnDisconnect(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.a == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.a = sharedPreferences
            PlayerParams.i = sharedPreferences.getBoolean("pause_on_disconnect", true)
        }
        if (enable != PlayerParams.i) {
            PlayerParams.a.edit().putBoolean("pause_on_disconnect", enable).apply()
        }
        PlayerParams.i = enable
    }

    override fun setQueueIndex(index: Int) {
        val manager = playbackManager
        PlayerHandler.handler.post(OpenTask(index, 0, manager))
    }

    override fun loadPlaylist(playlistPathOrUri: String?) {
        if (TextUtils.isEmpty(playlistPathOrUri))
          return
        val path = playlistPathOrUri!!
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
            val playlistCursor = service.contentResolver.query(
                ProviderContract.Audio.CONTENT_URI,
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
        if (playlistId != -1L) {
            val item = PlaybackTrackItem(MusicPlaybackTrack(playlistId, -1L, IdType.NA, -1))
            val openTask = OpenQueueTask(listOf(item), 0, manager, true)
            PlayerHandler.handler.post(openTask)
        } else {
            val track = MusicPlaybackTrack(-3L, 0L, IdType.NA, -1)
            val item = PlaybackTrackItem(track)
            val queue = manager.playQueue
            queue.insert(Collections.singletonList(item), 0, item)
            manager.player.setDataSource(path, true)
            StringCodec.lastPath = path
        }
    }

    override fun play() {
        playbackManager.start()
    }

    override fun setRepeating(repeat: Boolean) {
        val manager = playbackManager
        if (repeat) {
            manager.setShuffle(false)
        }
        manager.setRepeating(repeat)
    }

    override fun moveTrack(from: Int, to: Int) {
        val queue = playQueue
        PlayerLog.logTag("PlayerQueueManager", "PlayQueue Swap from = $from to  = $to")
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
                PlayerLog.logTag("PlayerQueueManager", "PlayQueue ItemMove from = $fromIndex to  = $toIndex")
                val item = list[fromIndex]
                list.removeAt(fromIndex)
                list.add(toIndex, item)
                queue.setCurrentIndex(queue.sources().indexOf(queue.current))
                queue.notifyChanged()
            }
        }
    }

    override fun isShuffling(): Boolean {
        return playbackManager.isShuffling()
    }

    override fun setSpeed2(speed: Float, setPitch: Boolean): Boolean {
        val manager = playbackManager
        val player = manager.player
        val current = player.currentPlayer()
        var state = 0
        val changed: Boolean = if (current != null) {
            val name = current.h_2
            if (current.i_3) {
                if (current.j()) {
                    PlayerLog.log("Player-$name setSpeed($speed) isPlaying")
                    val result = current.u(speed, setPitch)
                    current.l = true
                    result
                } else {
                    PlayerLog.log("Player-$name setSpeed($speed) not playing")
                    PlayerParams.i(current.g_4, speed)
                    PlayerHandler.handler.post(SetSpeedRunnable(current, speed))
                    current.l = false
                    true
                }
            } else {
                PlayerLog.log("Player-$name setSpeed($speed) isSupportSpeed = false")
                PlayerHandler.handler.post(SpeedUnsupportedRunnable(current, speed))
                false
            }
        } else {
            false
        }
        if (changed) {
            val controller = manager.mediaSessionHelper.controller
            if (controller != null) {
                val playbackState = controller.b()
                if (playbackState != null) {
                    state = playbackState.a
                }
            }
            val builder = manager.createStateBuilder()
            builder.b(player.position(), state, speed)
            manager.updatePlaybackState(builder.a())
        }
        return changed
    }

    override fun setShuffling(shuffle: Boolean) {
        val manager = playbackManager
        if (shuffle) {
            manager.setRepeating(false)
        }
        manager.setShuffle(shuffle)
    }

    override fun getTrackDuration(): Long {
        return playbackManager.player.duration()
    }

    override fun stop() {
        synchronized(playbackManager) {
            val manager = playbackManager
            PlayerHandler.handler.post(PlaybackRunnable(manager, 6))
        }
    }

    override fun isPauseOnDisconnect(): Boolean {
        return PlayerParams.g(playbackManager.context)
    }

    override fun isAutoPlayOnWired(): Boolean {
        return PlayerParams.c(playbackManager.context)
    }

    override fun getQueueCount(): Int {
       return playQueue.totalCount()
    }

    override fun prepare() {
        val playerService = service
        playerService.quit(StringDecoder.decode("", ""))
        playerService.setNotificationActive(false)
    }

    override fun setAllowCoexistentPlayback(enable: Boolean) {
        val context = playbackManager.context
        if (PlayerParams.a == null) {
            val sharedPreferences = context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.a = sharedPreferences
            PlayerParams.f = sharedPreferences.getBoolean("allow_coexistent_playback", false)
        }
        if (enable != PlayerParams.f) {
            PlayerParams.a.edit().putBoolean("allow_coexistent_playback", enable).apply()
            PlayerParams.f = enable
        }
    }

    override fun getDuration(): Long {
        val item = playQueue.currentItem(true)
        if (item is PlaybackTrackItem)
            return item.track.mId
        return -0x80000000L
    }

    override fun isAutoPlayOnBluetooth(): Boolean {
        return PlayerParams.d(playbackManager.context)
    }

    override fun addTracks(quers: LongArray?): Int {
        synchronized(playbackManager) {
            if (quers != null) {
                return playbackManager.removeItems(MultiLambda(quers.toHashSet(), 1))
            }
        }
        return 0
    }

    override fun setRepeatMode(repeatMode: Int) {
        val manager = playbackManager
        PlayerHandler.handler.post(SetModeRunnable(repeatMode, manager))
    }

    override fun enqueueTracks(ids: LongArray, action: Int, contextId: Long, type: Int) {
        val sources = ArrayList<PlaybackTrackItem>()
        val start = playQueue.count()
        for (id in ids.indices) {
            sources.add(PlaybackTrackItem(MusicPlaybackTrack(ids[id], contextId, IdType.getTypeById(type), start + id)))
        }
        val manager = playbackManager
        if (manager.playQueue.count() <= 0) {
            PlayerLog.logTag("PlaybackManager", "enqueue Queue Size < 0 Do Open Sources")
            PlayerHandler.handler.post(OpenQueueTask(sources, 0, manager, false))
            return
        }
        PlayerLog.logTag("PlaybackManager", "enqueue sources " + sources.size + " action = " + action)
        val queue = manager.playQueue
        val oldCount = queue.count()
        if (queue.isShuffleMode()) {
            queue.insertSources(queue.shuffleSources, sources, action)
            queue.insertSources(queue.originSources, sources, action)
        } else {
            queue.insertSources(queue.originSources, sources, action)
        }
        val current = queue.current
        if (current != null && action == 0) {
            queue.setCurrentIndex(queue.sources().indexOf(current))
        }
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

    override fun isAllowCoexistentPlayback(): Boolean {
        return PlayerParams.b(playbackManager.context)
    }

    override fun next() {
        PlaybackManager.nextSkip(playbackManager, true)
    }

    override fun open(sources: LongArray?, position: Int, contextId: Long, type: Int, play: Boolean) {
        val n = sources!!.size
        val items: MutableList<PlaybackTrackItem> = ArrayList(n)
        for (i in 0 until n) {
            items.add(PlaybackTrackItem(MusicPlaybackTrack(sources[i], contextId, IdType.getTypeById(type), i)))
        }
        val manager = playbackManager
        val openTask = OpenQueueTask(items, position, manager, play)
        PlayerHandler.handler.post(openTask)
    }

    override fun release() {
        val progressService = this.service
        val current = progressService.queue.current
       if (current != null)
        CoroutineLauncher.launch(progressService.scope, null, null, InvalidUriCoroutine(progressService, current, null), 3)
    }
}
