/*
 * Drives a MultiMusicPlayer2 for a media session and a play queue. In init it wires the queue's
 * change listeners and the player's prepared, error, next, info, completion and speed listeners.
 * It publishes PlaybackStateCompat updates to the session and keeps the gapless, crossfade and
 * played-audio flags in the PlayerParams shared preferences. Seek, start, skip, restart, save,
 * reset and timed stop are posted to PlayerHandler.handler, so they run in posting order on that
 * handler's thread rather than on the caller's. openSource points the queue at an item and hands
 * its URI to the player; loadPlayList, prepare and preparePlayback all go through it.
 */
package playback

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import app.adapters.ViewRunnable
import codec.StringCodec
import app.dispatch6.SwitchingFunction1
import app.dispatch7.RunnableDispatcher
import app.ui.helpers.ActionDispatcher
import app.ui.helpers.DispatchRunnable
import app.listeners.ListenerDefaults
import app.opener.OpenSourceTask
import app.player.multi.ActionCallback
import app.player.events.CompletionEvents
import app.player.events.PlayerEvents
import app.player.multi.MultiMusicPlayer2
import player.PlayerConfig
import app.player.multi.WrappedListener
import app.queue.callbacks.CallbackDefaults
import app.queue.callbacks.QueueCallbacks
import app.queue.events.QueueEvents
import app.queue.index.IndexCallbacks
import app.state.StateDefaults
import app.tasks.ActionRunnable
import app.tasks.TaskDispatchRunnable
import media.PlayerHandler
import media.PlayerLog
import media.MediaInfoHelper
import playqueue.PlayQueueManager
import queue.PlayQueueItem
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * This object is also the PlayerEngine that callers and the error listener see; the engine
 * overrides below pass straight through to player, except seekTo and start, which post tasks.
 */
class PlaybackManager(
    @JvmField val context: Context,
    @JvmField val mediaSession: MediaSessionCompat,
    @JvmField val playerQueue: PlayQueueManager<PlayQueueItem>
) : BRActivityLambda<PlayQueueItem?>(), PlayerEngine {
    /**
     * When true, the next start replays instead of resuming. start clears the flag before posting,
     * and openSource clears it whenever a non-null item is opened.
     */
    @JvmField
    var replayPending = false
    /**
     * Direction of the last skip: 0 after skipToNext or scheduleProgress, 1 after skipToPrevious.
     * PlayerErrorListener reads it to keep moving the same way after a failed source.
     */
    var mode: Int = 0
    var autoPlayNext = true

    @JvmField
    val player: MultiMusicPlayer2

    private val handler: Handler

    /**
     * Default prepared listener. SeekPreparedCallback stands in for it during one prepare and then
     * puts it back.
     */
    val preparedAction: ActionDispatcher
    private val progressRunnable: DispatchRunnable
    var preparedCallback: (PlayerEngine) -> Any? = CallbackDefaults(4)

    /**
     * player is created first because buildPlaybackState calls getSpeed, which reads it. The state
     * is published after every listener is attached, so the session receives either its existing
     * state or a fresh STATE_NONE one.
     */
    init {
        this.player = MultiMusicPlayer2(this.context)
        this.queueListener = ListenerDefaults(1)
        this.sourceListener = PlaybackDefaults(0)
        this.stateListener = StateDefaults(3)
        this.errorFilter = ErrorFilter()
        this.handler = PlayerHandler.handler
        val queueCallbacks = QueueCallbacks(this, 7)
        val queueEvents = QueueEvents(this, 5)
        val indexCallbacks = IndexCallbacks(this, 2)
        this.preparedAction = ActionDispatcher(this, 6)
        val errorListener = PlayerErrorListener(this)
        val nextListener = SwitchingFunction1(this, 4)
        val playerEvents = PlayerEvents(this, 7)
        val completionEvents = CompletionEvents(this, 3)
        val speedListener = CallbackAdapter(this, 0)
        this.playerQueue.itemsChangedListener = queueCallbacks
        this.playerQueue.currentChangedListener = queueEvents
        this.playerQueue.indexChangedListener = indexCallbacks
        this.player.prepared = this.preparedAction
        this.player.playbackCallback = errorListener
        this.player.nextListener = nextListener
        this.player.infoListener = playerEvents
        this.player.completionListener = WrappedListener(0, this.player, completionEvents)
        this.player.playSpeedListener = speedListener
        this.updatePlaybackState(this.buildPlaybackState().build())
        this.progressRunnable = DispatchRunnable(this, 3)
    }

    /** The player engine this manager drives (the same object as [player]). */
    @JvmField
    val engine: MultiMusicPlayer2 = player

    /** Whether gapless opening (buffering the next track ahead) is on. */
    fun isBuffering(): Boolean = PlayerParams.isOpenGapless(context)

    /**
     * Drops any prepared next player, then restarts a 1500 ms countdown for progressRunnable.
     * Because the old post is removed first, calling this twice within 1.5 s leaves only one
     * pending run and pushes it back.
     */
    fun scheduleProgress() {
        this.player.clearNextPlayer()
        this.handler.removeCallbacks(this.progressRunnable)
        this.handler.postDelayed(this.progressRunnable, 1500L)
        this.mode = 0
    }

    fun skipToNext(force: Boolean) {
        // The last argument is true here, whereas PlayerErrorListener passes the player's looping
        // flag in that position.
        PlayerHandler.handler.post(NextTask(this, force, true))
        this.mode = 0
    }

    fun skipToPrevious() {
        // Setting mode to 1 means an error that errorFilter accepts later keeps stepping
        // backwards.
        PlayerHandler.handler.post(PreviousTask(this, true))
        this.mode = 1
    }

    /**
     * When the controller already has a state, returns a builder seeded from it, so callers change
     * only the state and keep the existing actions. Otherwise builds from scratch with the fixed
     * action mask, STATE_NONE at position 0 and the current speed, then adds every custom action
     * in PlaybackCustomActions.
     */
    fun buildPlaybackState(): PlaybackStateCompat.Builder {

        var playbackState: PlaybackStateCompat? = null
        val mediaController: MediaControllerCompat? = this.mediaSession.getController()
        if (mediaController != null) {
            playbackState = mediaController.getPlaybackState()
        }
        if (playbackState != null) {
            return PlaybackStateCompat.Builder(playbackState)
        }

        val stateBuilder = PlaybackStateCompat.Builder()
        stateBuilder.setActions(2363190L)
        stateBuilder.setState(PlaybackStateCompat.STATE_NONE, 0L, getSpeed())
        val actions = PlaybackCustomActions.actions.values.toList()
        for (action in actions) {
            stateBuilder.addCustomAction(action)
        }

        return stateBuilder
    }

    /**
     * Returns 0 when there is no current player, otherwise the speed saved on it. This value is
     * the speed in every state this class publishes.
     */
    fun getSpeed(): Float {
        val currentPlayer: MediaPlayerWrapper? = this.player.getCurrentPlayer()
        return if (currentPlayer == null) 0.0f else currentPlayer.getSavedSpeed()
    }


    fun isCrossfadeEnabled(): Boolean {
        return PlayerParams.isOpenCrossfade(this.player.context)
    }

    override fun getCurrentPosition(): Long {
        return this.player.getCurrentPosition()
    }

    override fun getDataSource(): String? {
        return this.player.getDataSource()
    }

    override fun isLooping(): Boolean {
        return this.player.isLooping()
    }

    override fun getMediaPlayer(): IMediaPlayer {
        return this.player.getMediaPlayer()
    }

    override fun getHandle(): Any? {
        return this.player.getHandle()
    }

    override fun isInitialized(): Boolean {
        return this.player.isInitialized()
    }

    override fun isPlaying(): Boolean {
        return this.player.isPlaying()
    }

    override fun reset() {
        this.player.reset()
    }

    /**
     * Posted rather than run directly, so a seek issued just before start, as in replay, reaches
     * the player ahead of the start task.
     */
    override fun seekTo(position: Long) {
        PlayerHandler.handler.post(SeekTask(this, position))
    }

    override fun setVolume(volume: Float) {
        this.player.setVolume(volume)
    }

    /**
     * Checked in order: a pending replay wins; otherwise an initialized player gets the start
     * task; otherwise a task for an uninitialized player is posted.
     */
    override fun start() {
        if (this.replayPending) {
            PlayerLog.logTagged("PlaybackManager", "Start Replay Music End Queue")
            // Reset replay Pending
            this.replayPending = false
            // The flag is cleared before posting, so a second start arriving before the task runs
            // does not trigger a second replay.
            PlayerHandler.handler.post(ActionRunnable(this, 12))
        } else if (this.player.isInitialized()) {
            PlayerHandler.handler.post(TaskDispatchRunnable(this, 8))
        } else {
            PlayerLog.logTagged(
                "PlaybackManager",
                "Start Play Music But The Player Is Not Initialized"
            )
            PlayerHandler.handler.post(ViewRunnable(this, 4))
        }
    }

    fun release() {
        this.player.releasePlayers()
        this.player.clearState()
    }

    /**
     * Stops the current player first, then the prepared next player, then clears the player state.
     * Finally it publishes STATE_STOPPED at getCurrentPosition3 with the current speed.
     */
    fun stopPlayback() {
        val currentPlayer = this.player.getCurrentPlayer()
        val builder = StringBuilder()
        PlayerLog.log(
            builder.append("MultiMusicPlayer mCurrentPlayer-")
                .append(currentPlayer?.tag)
                .append(" stop ")
                .append(Thread.currentThread().name)
                .toString()
        )
        currentPlayer?.stop()
        val next: MediaPlayerWrapper? = this.player.getNextPlayer()
        if (next != null) {
            // Holds next's monitor while stopping, so other code locking the same player cannot
            // interleave. The prepared check makes a repeated stop a no-op for this player.
            synchronized(next) {
                if (next.prepared) {
                    next.prepared = false
                    next.setPlayingState(false)
                    next.getMediaPlayer().stop()
                    next.getMediaPlayer().reset()
                    PlayerLog.log("Player-" + next.tag + " nextPlayerStop")
                }
            }
        }

        this.player.clearState()
        val state = this.buildPlaybackState()
        state.setState(PlaybackStateCompat.STATE_STOPPED, this.player.getCurrentPosition3(), this.getSpeed())
        this.updatePlaybackState(state.build())
    }

    /**
     * Exceptions from the session are logged and swallowed, so a failed publish never aborts the
     * caller, including init.
     */
    fun updatePlaybackState(state: PlaybackStateCompat?) {
        try {
            this.mediaSession.setPlaybackState(state)
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLog.logTagged("PlaybackManager", "setPlaybackState Exception $e")
        }
    }

    /**
     * Loads the preferences and the stored flag on first use, writes only when the value changes,
     * then always updates the in-memory flag. Turning gapless off drops the next player. Turning
     * it on, with no replay pending and auto-play-next on, either links an already initialized
     * next player behind the current one or starts loading dataUri as the next source.
     */
    fun setGapless(enabled: Boolean) {

        val context = this.player.context
        if (PlayerParams.sp == null) {
            PlayerParams.sp =
                context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.isOpenGapless = PlayerParams.sp!!
                .getBoolean("is_open_gapless", false)
        }

        // Comparing first means an unchanged value never causes a preferences write.
        if (enabled != PlayerParams.isOpenGapless) {
            PlayerParams.sp!!.edit().putBoolean("is_open_gapless", enabled)
                .apply()
        }

        PlayerParams.isOpenGapless = enabled
        // With gapless on but a replay pending, nothing is linked or loaded.
        if (!enabled || this.player.replayPending) {
            if (!enabled) {
                this.player.clearNextPlayer()
            }
        } else if (!this.player.autoPlayNext) {
            PlayerLog.log("mAutoPlayNext is false, no need setGapless")
        } else {
            val nextPlayer: MediaPlayerWrapper? = this.player.getNextPlayer()
            if (nextPlayer != null && nextPlayer.isInitialized()) {
                val currentPlayer: MediaPlayerWrapper? = this.player.getCurrentPlayer()
                currentPlayer?.setNextPlayer(this.player.getNextPlayer())
            } else {
                val dataSource = this.player.dataUri

                if (dataSource != null) {

                    // The player kind is chosen per URI by PlayerConfig before loading. Nothing
                    // happens when dataUri is null.
                    this.player.setDataSourceInternal(
                        dataSource,
                        PlayerConfig.selectPlayerKind(context, dataSource),
                        ActionCallback(this.player, 1)
                    )
                }
            }
        }
    }


    /**
     * Uses the same store-on-change pattern as setGapless, with the is_open_crossfade key.
     * Enabling resets the prepared next player unless a replay is pending. It then sets
     * crossfadeEnabled to whether getCurrentPosition minus getCurrentPosition3 is below the
     * crossfade duration: for example, 3000 against a 5000 duration gives true. Disabling only
     * stores the flag and leaves crossfadeEnabled as it was.
     */
    fun setCrossfade(enabled: Boolean) {

        val context = this.player.context
        if (PlayerParams.sp == null) {
            PlayerParams.sp =
                context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.isOpenCrossfade = PlayerParams.sp!!
                .getBoolean("is_open_crossfade", false)
        }

        if (enabled != PlayerParams.isOpenCrossfade) {
            PlayerParams.sp!!.edit()
                .putBoolean("is_open_crossfade", enabled).apply()
        }

        PlayerParams.isOpenCrossfade = enabled
        if (enabled) {
            if (!this.player.replayPending) {
                val nextPlayer: MediaPlayerWrapper? = this.player.getNextPlayer()
                nextPlayer?.resetNext()
            }

            this.player.crossfadeEnabled = (this.player.getCurrentPosition() -
                    this.player.getCurrentPosition3()) < PlayerParams.getCrossfadeDuration(context)
        }
    }

    fun setShuffle(enabled: Boolean) {
        // The queue gets the mode first, and the session gets the same value so controllers show
        // it; setRepeating below follows the same order.
        val mode = if (enabled) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE
        this.playerQueue.setShuffleMode(mode)
        this.mediaSession.setShuffleMode(mode)
    }

    fun setRepeating(enabled: Boolean) {
        val mode = if (enabled) PlaybackStateCompat.REPEAT_MODE_ALL else PlaybackStateCompat.REPEAT_MODE_NONE
        this.playerQueue.setRepeatMode(mode)
        this.mediaSession.setRepeatMode(mode)
    }

    /**
     * Uses the same store-on-change pattern for has_played_audio, but takes the manager's context
     * rather than the player's.
     */
    fun setHasPlayedAudio(hasPlayed: Boolean) {

        val context = this.context
        if (PlayerParams.sp == null) {
            PlayerParams.sp =
                context.getSharedPreferences("PlayerParams", 0)
            PlayerParams.hasPlayedAudio = PlayerParams.sp!!
                .getBoolean("has_played_audio", false)
        }

        if (hasPlayed != PlayerParams.hasPlayedAudio) {
            PlayerParams.sp!!.edit().putBoolean("has_played_audio", hasPlayed)
                .apply()
        }

        PlayerParams.hasPlayedAudio = hasPlayed
    }

    /**
     * Walks the active list (shuffled or original) while holding its lock. Each item the predicate
     * accepts, given the item and its original position, is removed from both lists. Returns how
     * many items left the active list.
     */
    fun removeItems(predicate: (PlayQueueItem, Int) -> Boolean): Int {
        var currentRemoved = false
        var currentIndex: Int = this.playerQueue.currentIndex()
        PlayerLog.logTagged("PlayerQueueManager", "Remove Queue")
        val itemCount = this.playerQueue.count()
        val itemList = this.playerQueue.activeSources()
        synchronized(itemList) {
            var position = 0
            val iterator = itemList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val nextPosition = position + 1
                val matches = predicate.invoke(item, position)
                if (matches) {
                    // position counts original positions, removed ones included, while
                    // currentIndex is the running value already lowered by earlier removals. For
                    // example, with current at 3 and only item 3 removed, currentIndex ends at 2.
                    if (position <= currentIndex) {
                        --currentIndex
                    }

                    // Clearing current makes the indexOf below give -1, and marks that a
                    // replacement must be opened.
                    if (item == this.playerQueue.current) {
                        currentRemoved = true
                        this.playerQueue.current = null
                    }
                }

                if (matches) {
                    PlayerLog.logTagged(
                        "PlayerQueueManager",
                        "Item Removed " + item.toUri()
                    )
                    iterator.remove()
                    // The same item is also dropped from the list not being iterated, keeping the
                    // original and shuffled lists in step.
                    if (itemList == this.playerQueue.shuffleSources) {
                        this.playerQueue.originSources.remove(item)
                    } else {
                        this.playerQueue.shuffleSources.remove(item)
                    }
                }

                position = nextPosition
            }

            // Recomputed from the surviving current item; this is -1 if the current item was
            // removed, and the block below then replaces it.
            this.playerQueue.setCurrentIndex(
                this.playerQueue.activeSources().indexOf(this.playerQueue.current)
            )
        }

        // Queue listeners are told only when the count actually changed.
        if (itemCount != this.playerQueue.count()) {
            this.playerQueue.notifyQueueChanged()
        }

        val removedCount: Int = itemCount - this.playerQueue.count()
        PlayerLog.logTagged("PlayerQueueManager", "Item Removed Count $removedCount")
        // When the current item was removed, the running index picks the replacement: a remaining
        // item is opened on the player thread, and an empty result posts the all-removed task
        // instead.
        if (currentRemoved) {
            this.playerQueue.setCurrentIndex(currentIndex)
            val currentItem: PlayQueueItem? = this.playerQueue.currentItem(true)
            if (currentItem != null) {
                val data = currentItem.toUri()
                PlayerLog.logTagged("PlaybackManager", "remove current")
                PlayerLog.logTagged(
                    "PlaybackManager",
                    "open source = " + MediaInfoHelper.getInfo(this.context, data)
                )
                PlayerHandler.handler.post(OpenSourceTask(4, this, currentItem))
            } else {
                PlayerLog.logTagged(
                    "PlaybackManager",
                    "Queue Removed All"
                )
                PlayerHandler.handler.post(RunnableDispatcher(this, 11))
            }
        }

        return removedCount
    }

    /**
     * A non-null item clears replayPending. A null item points the queue at nothing and hands
     * Uri.EMPTY to the player, which PlayerErrorListener skips on error.
     */
    fun openSource(item: PlayQueueItem?, autoPlay: Boolean) {
        if (item != null) {
            this.replayPending = false
        }

        this.playerQueue.setCurrent(item)
        if (item == null) {
            this.player.setDataSource(Uri.EMPTY, autoPlay)
        } else {
            val uri: Uri = item.toUri()
            // For this segment value the player gets StringCodec.lastPath instead, and nothing is
            // opened when that path is null.
            if (uri.getLastPathSegment() == "-3") {
                val path: String? = StringCodec.lastPath
                if (path != null) {
                    this.player.setDataSource(path, autoPlay)
                }
            } else {
                this.player.setDataSource(uri, autoPlay)
            }
        }
    }

    fun pause() {
        this.player.pause()
    }

    fun stop() {
        stopPlayback()
    }

    /** Opens the current item of the queue loaded from its store, at its stored position. */
    fun loadPlayList() {
        val item = this.playerQueue.currentItem(false) ?: return
        // Read and zeroed before opening, so the restored position applies only once. The item is
        // opened without auto play.
        val seek = this.playerQueue.restoredSeek
        this.playerQueue.restoredSeek = 0L
        if (seek > 0L) {
            // SeekPreparedCallback seeks after the first prepare and then restores preparedAction.
            this.player.prepared = SeekPreparedCallback(this, seek)
        }
        openSource(item, false)
    }

    fun postSavePlayList(isFull: Boolean) {
        // Posted, so the snapshot is taken on the handler thread after any commands already queued
        // there.
        this.handler.post(SavePlayListTask(this, isFull))
    }

    fun scheduleReset() = scheduleReset(this)

    /** Told each source the player switched to, once the queue points at it. */
    var onChange: (Any?) -> Any? = {}

    /** Opens [item] (the same as [openSource]). */
    fun prepare(item: PlayQueueItem?, autoPlay: Boolean) = openSource(item, autoPlay)

    /** The action the player runs once its next source is prepared: a seek set here applies then. */
    val pendingSeek = PendingSeek()

    /**
     * Holds no state of its own: reading or writing callback goes straight to player.prepared.
     */
    inner class PendingSeek {
        var callback: (PlayerEngine) -> Any?
            get() = player.prepared
            set(value) {
                player.prepared = value
            }
    }

    /** The application context (the name the player listeners use). */
    val appContext: Context
        get() = context

    /** The multi player this manager drives (the name the player listeners use). */
    val playerManager: MultiMusicPlayer2
        get() = player

    /** Whether a prepared next player has taken over once since this manager was made. */
    var isPrepared = false

    /** Called with the first player that takes over from a completed one; spent after that. */
    var onReady: (Any?) -> Any? = {}

    /** Called with every player that takes over from a completed one. */
    var onItemSelected: (Any?) -> Any? = {}

    fun isActive(): Boolean = isPlaying()

    /** The sleep timer ran out: pauses the player, on the player thread. */
    fun resetPlayer() = postPlayerStop(this, false)

    /** Reports the player that took over as playing. */
    fun startPlayback() {
        resumePlayback(this)
    }

    companion object {
        /**
         * After the queue or its order changed: drops the song prepared to play next (on the player
         * thread), so the next song is taken from the changed queue.
         */
        @JvmStatic
        fun scheduleReset(manager: PlaybackManager) {
            manager.handler.post {
                if (!manager.player.replayPending) {
                    manager.player.getNextPlayer()?.resetNext()
                }
            }
        }

        /** Reports the current player as playing, at its position. */
        @JvmStatic
        fun resumePlayback(manager: PlaybackManager) {
            val state = manager.buildPlaybackState()
            // Keeps the existing actions and changes only the state, position and speed.
            state.setState(PlaybackStateCompat.STATE_PLAYING, manager.player.getCurrentPosition3(), manager.getSpeed())
            manager.updatePlaybackState(state.build())
        }

        /** Opens the current item of the queue again, playing it when [autoPlay]. */
        @JvmStatic
        fun preparePlayback(manager: PlaybackManager, autoPlay: Boolean) {
            manager.openSource(manager.playerQueue.currentItem(false), autoPlay)
        }

        @JvmStatic
        fun play(manager: PlaybackManager, fromUser: Boolean) {
            manager.start()
        }

        /** Starts the current item again from its beginning, on the player thread. */
        @JvmStatic
        fun postPlaybackRestart(manager: PlaybackManager) {
            PlayerHandler.handler.post { replay(manager) }
        }

        /** Starts the current item again from its beginning. */
        @JvmStatic
        fun replay(manager: PlaybackManager) {
            // Both calls post to the same handler, so the seek to 0 is queued ahead of the start.
            manager.seekTo(0L)
            manager.start()
        }

        /** Stops the player on the player thread; with [stop] false it only pauses. */
        @JvmStatic
        fun postPlayerStop(manager: PlaybackManager, stop: Boolean) {
            // Runs on the handler thread. With stop true, the full stopPlayback runs and
            // STATE_STOPPED is published.
            manager.handler.post {
                if (stop) manager.stop() else manager.pause()
            }
        }
    }
}
