/*
 * Wraps one IJK or platform media player behind the PlayerEngine interface, tracks whether it is
 * prepared, released and playing, and relays player events to the shared PlayerHandler as posted
 * tasks. A source goes in through setSource, which resets the player, attaches a one-shot prepared
 * listener, opens the path or Uri, sets engine-specific options and calls prepareAsync under a
 * 3-second timeout. start, pause, seekTo, setVolume and stop do nothing unless isInitialized is
 * true, meaning prepared and not released. Playing-state and source changes pass through
 * observable delegates that post change tasks, and playback speed is read from and saved to
 * PlayerParams, falling back to 1x when the engine rejects it.
 */
package androidx.appcompat.app.player.core.inner

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.PlaybackParams
import android.net.Uri
import android.os.PowerManager
import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException
import androidx.appcompat.app.player.core.exception.PlayerSetDataSourceException
import app.installations.Callback
import base.BasePlayer
import completion.CompletionTask
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import playback.ErrorTask
import playback.PrepareTimeoutTask
import playback.SetDataSourceErrorTask
import playback.SpeedChangeTask
import playback.SpeedFallbackTask
import player.PlayerConfig
import prepare.PreparedTask
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * restoreSpeed decides whether start reapplies the saved speed through restoreSpeedIfNeeded; the
 * wrapper is registered as the completion and error listener of the player it creates.
 */
class MediaPlayerWrapper(
    val context: Context,
    val tag: String?,
    private val restoreSpeed: Boolean,
) : BasePlayer(), PlayerEngine, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /** 这个对象是否被 release 过 */
    @Volatile
    var released = false

    /** 播放器是否准备好 */
    @Volatile
    var prepared = false

    /**
     * Set once the saved speed has been applied after a start, so restoreSpeedIfNeeded does not
     * apply it again; reset, release and stop clear it.
     */
    var speedApplied = false

    /** The third value it was made with, under the name the multi player gives it. */
    val loop: Boolean
        get() = restoreSpeed
    /**
     * Set by releaseNext and resetNext just before they change the playing state, so that one
     * change is not reported; PlayingProperty clears it after every assignment.
     */
    private var nextPlayerPending = false

    /**
     * Set by setSource from its argument and set to true by start; isLooping returns it.
     */
    @Volatile
    var playWhenReady = false
    /**
     * Last audio session id read in onPrepared, or 0 if reading it failed; used when the live
     * player cannot be asked.
     */
    private var audioSessionId = 0
    /**
     * Pending prepare timeout, scheduled in applySource and cancelled on prepare, reset, release
     * or a failed source load.
     */
    private var timeoutTask: PrepareTimeoutTask? = null
    /**
     * Cleared only by reset, which every applySource call runs, so each newly loaded source can
     * report one error.
     */
    private var isRunningError = false
    private var mediaPlayer: AbstractMediaPlayer
    private var volume: Float

    /**
     * Posts a PlayingChangeTask only when the value really changes and no next-player release or
     * reset is in progress; for example, going from true to false inside releaseNext posts nothing
     * and then clears the flag.
     */
    private inner class PlayingProperty : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue && !nextPlayerPending) {
                PlayerLog.log("Player-$tag Playing Status Change " + "old : " + oldValue + " ---->>> new : " + newValue + "  AudioSessionId = " + audioSessionId + " MemoryAddress = " + mediaPlayer)
                PlayerHandler.handler.post(PlayingChangeTask(this@MediaPlayerWrapper, newValue))
            }
            nextPlayerPending = false
        }
    }

    private var _isPlaying: Boolean by PlayingProperty()

    fun setPlayingState(state: Boolean) {
        _isPlaying = state
    }

    fun getPlaying(): Boolean {
        return _isPlaying
    }


    private var metaListenerEnabled = true

    /**
     * Posts a MetaDataChangeTask with the old and new source whenever a different source is stored
     * and metaListenerEnabled is set; assigning an equal source posts nothing.
     */
    val sourceProperty = object : ObservableProperty<Any?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
            if (oldValue != newValue) {
                if (metaListenerEnabled) {
                    PlayerHandler.handler.post(MetaDataChangeTask(this@MediaPlayerWrapper, oldValue, newValue))
                }
            }
        }
    }

    private var mSource: Any? by sourceProperty

    fun getStoredSource(): Any? {
        return mSource
    }

    /**
     * When the lock_player preference is true, forces the default config and picks the player type
     * from player_type: 1 gives IJK, and 0, -1 or anything else gives DEFAULT.
     */
    init {
        if (PlayerParams.sp == null) {
            PlayerParams.sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        val sharedPreferences: SharedPreferences = PlayerParams.sp!!
        if (sharedPreferences.getBoolean("lock_player", false)) {
            PlayerConfig.forceDefault = true
            if (PlayerParams.sp == null) {
                PlayerParams.sp = context.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
            }
            val sp: SharedPreferences = PlayerParams.sp!!
            /** 1: IJK, 0: DEFAULT -1: DEFAULT */
            val playerType = sp.getInt("player_type", -1)
            val value = if (1 == playerType) PlayerParams.PlayerType.IJK else PlayerParams.PlayerType.DEFAULT
            PlayerConfig.playerType = value
        }
        // The engine is chosen by the tag passed in, not by PlayerConfig.playerType: only the tag
        // "IJK" gives an IjkMediaPlayer.
        mediaPlayer = createPlayer(context, tag)
        volume = 1.0f
    }

    /**
     * The callback is posted only if start actually left the wrapper playing; before preparation
     * start returns early and the callback is dropped.
     */
    fun postWhenPlaying(callback: (PlayerEngine, Any?) -> Unit) {
        start()
        if (!getPlaying()) return
        PlayerHandler.handler.post { callback(this, getHandle()) }
    }

    fun restoreSpeedIfNeeded() {
        if (!restoreSpeed || speedApplied) return
        // getCurrentPosition2 is the live position and getCurrentPosition returns the duration, so
        // the saved speed is applied only when the position differs from the duration, with
        // fallback to 1x allowed.
        val isSameSource = getCurrentPosition2() == getCurrentPosition()
        if (isSameSource) {
        } else {
            setPlaySpeed(getSavedSpeed(), true)
            speedApplied = true
        }
    }

    fun getSavedSpeed(): Float {
        if (PlayerParams.sp == null) {
            PlayerParams.sp = context.getSharedPreferences(
                "PlayerParams", Context.MODE_PRIVATE
            )
        }
        // -1.0f marks the cached speed as not yet loaded; the first call reads player_speed from
        // preferences with 1.0f as default and caches it for later calls.
        if (PlayerParams.playerSpeed == -1.0f) {
            val speedStr = PlayerParams.sp!!.getFloat("player_speed", 1.0f)
            PlayerParams.playerSpeed = speedStr
        }
        val playerSpeed = PlayerParams.playerSpeed
        PlayerLog.log("Player-$tag getSpeedProperties($playerSpeed)")
        return playerSpeed
    }

    /** 返回播放器 [AbstractMediaPlayer] 是否准备好 */
    override fun isInitialized(): Boolean {
        return prepared && !released
    }

    @Synchronized
    fun pause() {
        if (!isInitialized()) return
        setPlayingState(false)
        mediaPlayer.pause()
        PlayerLog.log("Player-$tag pause")
    }

    override fun isPlaying(): Boolean {
        return getPlaying()
    }

    override fun isLooping(): Boolean {
        return playWhenReady
    }

    override fun getDataSource(): String? {
        return tag
    }

    override fun getHandle(): Any? {
        return getStoredSource()
    }

    override fun getMediaPlayer(): IMediaPlayer {
        return mediaPlayer
    }

    /**
     * Returns the media duration, not the playback position, and 0 before preparation, after
     * release or when the player throws.
     */
    override fun getCurrentPosition(): Long {
        return try {
            return if (!isInitialized()) 0
            else mediaPlayer.duration
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Re-registers the completion and error listeners after mediaPlayer.reset so the wrapper keeps
     * getting callbacks on the reused player.
     */
    @Synchronized
    override fun reset() {
        prepared = false
        setPlayingState(false)
        speedApplied = false
        isRunningError = false
        mediaPlayer.reset()
        timeoutTask?.cancel()
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        PlayerLog.log("Player-$tag reset")
    }

    /**
     * 设置倍速
     * isRestoreNormal 当操作失败时，是否自动降级 1x 倍速
     */
    fun setPlaySpeed(speed: Float, isRestoreNormal: Boolean): Boolean {
        // Trace for speed 2.0f with isRestoreNormal true when the engine throws: 1.0f is applied
        // and saved, isRestored becomes true, the finally block saves 1.0f and posts
        // SpeedFallbackTask(2.0f), and false is returned; on success SpeedChangeTask is posted and
        // true is returned.
        if (!isInitialized()) return false
        var isRestored = false
        try {
            try {
                applySpeed(speed)
                PlayerParams.setPlayerSpeed(context, speed)
                PlayerHandler.handler.post(SpeedChangeTask(this, speed))
                return true
            } catch (e: Exception) {
                PlayerLog.log("Player-$tag setPlaySpeed $speed Exception $e")
                e.printStackTrace()
            }
            // isRestored is set before the 1x attempt, so the fallback task is posted even if
            // applying 1x also throws; with isRestoreNormal false the stored speed is left
            // unchanged.
            if (isRestoreNormal) {
                isRestored = true
                try {
                    applySpeed(1.0f)
                    PlayerParams.setPlayerSpeed(context, 1.0f)
                } catch (e: Exception) {
                    PlayerLog.log("Player-$tag setPlaySpeed 1.0 Exception $e")
                    e.printStackTrace()
                }
            }
            return false
        } finally {
            // No fallback is reported when the requested speed was already 1x.
            if (speed != 1.0f && isRestored) {
                PlayerParams.setPlayerSpeed(context, 1.0f)
                PlayerLog.log("Player-$tag setPlaySpeed $speed isSupport false")
                PlayerHandler.handler.post(SpeedFallbackTask(this, speed))
            }
        }
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        // Reading the session id can throw once the player is done; in that case the cached
        // audioSessionId is used, and a null mp gives a null id.
        val integer = runCatching { mp?.audioSessionId }.onFailure { e -> PlayerLog.log("Player-$tag onCompletion getAudioSessionId Exception e = ${e.message}") }
        val id = if (integer.isFailure) audioSessionId else integer.getOrNull()
        PlayerLog.log("Player-$tag onCompletion AudioSessionId = $id" + " MemoryAddress = " + mp)
        PlayerHandler.handler.post(CompletionTask(this, id, mp, 1))
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the first error is reported; later ones are swallowed while the flag is set
        if (isRunningError) {
            PlayerLog.log("Player-$tag onError isRunningError = $isRunningError")
            return true
        }
        PlayerLog.log("Player-$tag onError what = $what extra = $extra ${getStoredSource()}")
        isRunningError = true
        PlayerHandler.handler.post(ErrorTask(this, what, extra))
        return true
    }

    @Synchronized
    override fun seekTo(position: Long) {
        if (!isInitialized()) return
        // The duration is read only for the log message.
        val duration = getCurrentPosition()
        mediaPlayer.seekTo(position)
        PlayerLog.log("Player-$tag seekTo(" + position + ") duration(" + duration + ")")
    }

    fun getCurrentPosition2(): Long {
        return try {
            return if (!isInitialized()) 0 else mediaPlayer.currentPosition
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    @Synchronized
    fun createPlayer(context: Context, tag: String?): AbstractMediaPlayer {
        // Both engines hold a partial wake lock while playing so the CPU keeps running with the
        // screen off.
        val player = if ("IJK" == tag) IjkMediaPlayer()
        else AndroidMediaPlayer()
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        return player
    }

    private fun applySpeed(speed: Float) {
        // IJK gets the speed directly; the platform player gets it through PlaybackParams on its
        // internal MediaPlayer; any other engine type is left unchanged without error.
        when (mediaPlayer) {
            is IjkMediaPlayer -> {
                (mediaPlayer as IjkMediaPlayer).setSpeed(speed)
            }

            is AndroidMediaPlayer -> {
                val playbackParams = PlaybackParams()
                playbackParams.speed = speed
                (mediaPlayer as AndroidMediaPlayer).internalMediaPlayer.playbackParams = playbackParams
            }
        }
    }

    @Synchronized
    fun setNextPlayer(next: PlayerEngine?) {
        // A player that is not prepared or has been released neither links nor unlinks a next
        // player.
        if (isInitialized()) {
        } else return
        if (next != null) {
            // Gapless chaining happens only when enabled in PlayerParams and the next engine is
            // prepared, and never chains a player to itself; a null next always clears the link.
            if (PlayerParams.isOpenGapless(context) && next.isInitialized()) {
                if (mediaPlayer != next.getMediaPlayer()) mediaPlayer.setNextMediaPlayer(next.getMediaPlayer())
            }
        } else mediaPlayer.setNextMediaPlayer(null as IMediaPlayer?)
    }

    @Synchronized
    fun releaseNext() {
        nextPlayerPending = true
        release()
        PlayerLog.log("Player-" + tag + " nextPlayerRelease MemoryAddress = " + mediaPlayer)
    }

    @Synchronized
    fun resetNext() {
        nextPlayerPending = true
        reset()
        PlayerLog.log("Player-$tag nextPlayerReset")
    }

    @Synchronized
    fun release() {
        released = true
        prepared = false
        setPlayingState(false)
        speedApplied = false
        timeoutTask?.cancel()
        mediaPlayer.release()
        PlayerLog.log("Player-$tag release MemoryAddress = $mediaPlayer")
    }

    /**
     * Asks the live player when prepared, otherwise returns the cached id; if the call throws, the
     * cached id is returned instead.
     */
    fun getAudioSessionId(): Int {
        val result = runCatching {
            if (isInitialized()) mediaPlayer.audioSessionId else audioSessionId
        }.onSuccess { id ->
            PlayerLog.log("Player-$tag getAudioSessionId = $id")
        }.onFailure { e ->
            PlayerLog.log("Player-$tag getAudioSessionId Exception $e")
        }
        return if (result.isFailure) audioSessionId
        else result.getOrNull() ?: 0
    }

    @Synchronized
    override fun setVolume(volume: Float) {
        // The stored volume changes only after the player accepted it; the log is skipped when
        // crossfade is on, since crossfade calls this often.
        if (!isInitialized()) return
        mediaPlayer.setVolume(volume, volume)
        this.volume = volume
        if (!PlayerParams.isOpenCrossfade(context)) {
            PlayerLog.log("Player-$tag setVolume($volume)")
        }
    }

    inner class PreparedListener : IMediaPlayer.OnPreparedListener {
        /**
         * Detaches itself from the player so it runs once per prepare, and cancels the timeout
         * before posting PreparedTask so the timeout does not also fire.
         */
        override fun onPrepared(mp: IMediaPlayer) {
            val res = runCatching { mp.audioSessionId }
            this@MediaPlayerWrapper.audioSessionId = if (res.isFailure) 0 else res.getOrThrow()
            timeoutTask?.cancel()
            mp.setOnPreparedListener(null)
            PlayerHandler.handler.post(
                PreparedTask(
                    this@MediaPlayerWrapper,
                    6
                )
            )
        }
    }

    @Synchronized
    override fun start() {
        if (!isInitialized()) return
        // The Callback task is posted before the player starts; restoreSpeedIfNeeded runs after
        // start and before the playing state is set.
        PlayerHandler.handler.post(Callback(this, 5))
        mediaPlayer.start()
        restoreSpeedIfNeeded()
        setPlayingState(true)
        playWhenReady = true
        PlayerLog.log("Player-$tag start")
    }

    @Synchronized
    fun stop() {
        if (!isInitialized()) return
        // Clearing prepared makes isInitialized false, so every guarded call is ignored until a
        // new source is prepared; reset after stop returns the engine to its idle state.
        prepared = false
        setPlayingState(false)
        speedApplied = false
        mediaPlayer.stop()
        mediaPlayer.reset()
        PlayerLog.log("Player-$tag stop")
    }

    private fun applySource(mPlayer: AbstractMediaPlayer, source: Any?) {
        try {
            PlayerLog.log("Player-$tag setDataSource playWhenReady = $playWhenReady")
            // reset clears the prepared, playing, speed and error state and cancels any old
            // timeout before the new source is loaded.
            reset()
            mPlayer.setOnPreparedListener(PreparedListener())
            PlayerLog.log("Player-" + tag + " setDataSource source = " + MediaInfoHelper.getInfo(context, source))
            when (source) {
                is String -> {
                    // A path must exist on disk; otherwise PlayerFileNotFoundException goes to the
                    // catch block below and is reported as a set-data-source error.
                    if (!File(source).exists()) throw PlayerFileNotFoundException(source)
                    mPlayer.setDataSource(source)
                }

                is Uri -> {
                    // The Uri is opened read-only and the descriptor is closed by use once
                    // setDataSource returns; a null descriptor counts as a missing file.
                    val descriptor = context.contentResolver.openAssetFileDescriptor(source, "r") ?: throw PlayerFileNotFoundException(source.toString())
                    descriptor.use { mPlayer.setDataSource(it.fileDescriptor) }
                }

                else -> throw PlayerSetDataSourceException("Not Support source is $source only support path or Uri")
            }
            when (mPlayer) {
                is AndroidMediaPlayer -> {
                    mPlayer.internalMediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                }

                is IjkMediaPlayer -> {
                    // IJK is told not to start on its own after preparing, and to use hardware
                    // decoding and the soundtouch filter that its setSpeed relies on.
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L)
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L)
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
            }
            timeoutTask?.cancel()
            // The timeout is scheduled before prepareAsync so a prepare that never completes is
            // still reported after 3000 ms.
            val task = PrepareTimeoutTask(this, source)
            PlayerHandler.timer.schedule(task, 3000L)
            timeoutTask = task
            mPlayer.prepareAsync()
        } catch (e: Exception) {
            // Any failure cancels the timeout and posts SetDataSourceErrorTask with the source and
            // 0, so errors reach listeners on the handler and are not thrown to the caller.
            timeoutTask?.cancel()
            e.printStackTrace()
            PlayerLog.log("Player setDataSource Exception $e")
            PlayerHandler.handler.post(SetDataSourceErrorTask(e, this, source, 0))
        }
    }

    @Synchronized
    fun setSource(source: Any, playWhenReady: Boolean) {
        // The source is stored, and its change posted, before loading starts, so getHandle returns
        // the new source even if loading it fails.
        mSource = source
        this.playWhenReady = playWhenReady
        applySource(mediaPlayer, source)
    }

    override fun toString(): String {
        return super.toString() + "-" + tag
    }

    /** The short names the completion kind calls: [h_2] the tag, [d] the source, [o] pause. */
    val h_2: String? get() = tag

    fun d(): Any? = getStoredSource()

    fun o() = pause()
}

private class PlayingChangeTask(
    private val wrapper: MediaPlayerWrapper,
    private val value: Boolean
) : Runnable {
    override fun run() {
        // Runs on the PlayerHandler thread and hands the new playing state to the wrapper's
        // onPlayingStatusChange callback.
        wrapper.onPlayingStatusChange.invoke(value)
    }
}

private class MetaDataChangeTask(
    private val wrapper: MediaPlayerWrapper,
    private val oldValue: Any?,
    private val newValue: Any?
) : Runnable {
    override fun run() {
        PlayerLog.log("Player-" + wrapper.tag + " " + wrapper.hashCode() + " Playing onMetaDataChange old : ${oldValue.toString()} ---->>> new : ${newValue}")
        // Only the new source is passed to onMetaDataChange; the old one is used for the log
        // alone.
        wrapper.onMetaDataChange.invoke(newValue)
    }
}
