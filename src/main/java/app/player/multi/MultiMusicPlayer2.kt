package app.player.multi

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.player.core.crossfade.CurrentPlayer
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.appcompat.app.player.core.inner.PlayerParams
import base.BasePlayer
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The playback engine: two [MediaPlayerWrapper]s, the current one and the next one, switched
 * without a gap. It is the later form of multi/MultiMusicPlayer.kt, on the named wrapper API.
 */
open class MultiMusicPlayer2(@JvmField val context: Context) : BasePlayer(), PlayerEngine {
    /**
     * Selects which slot is the current player and which is the next one. Changing it swaps the
     * roles without moving either instance.
     */
    @Volatile
    var currentPlayerType = CurrentPlayer.PLAYER_ONE

    @Volatile
    var playerOne: MediaPlayerWrapper? = createPlayer("Default")

    @Volatile
    var playerTwo: MediaPlayerWrapper? = createPlayer("Default")

    val lock = Any()

    /** Called with the engine once the current source is prepared. */
    @JvmField
    var onPreparedListener: (PlayerEngine) -> Any? = {}

    /** Called when the engine has moved on to the next source by itself. */
    @JvmField
    var nextListener: (Any?) -> Any? = {}

    /** Called with the playing state of the current player. */
    @JvmField
    var infoListener: (Any?) -> Any? = {}

    /** Called with a new speed and 0, or with a refused speed and 1. */
    @JvmField
    var playSpeedListener: (Float, Int) -> Any? = { _, _ -> }

    var prepared: (PlayerEngine) -> Any?
        get() = onPreparedListener
        set(value) {
            onPreparedListener = value
        }

    var playbackCallback: (PlayerEngine, Any?, Long, Throwable) -> Any?
        get() = errorCallback
        set(value) {
            errorCallback = value
        }

    /** Handles errors of a prepared player: retries once on the other engine, else reports. */
    val playErrorHandler: (PlayerEngine, Any?, Long, Throwable) -> Any? = { engine, source, position, error ->
        val map = PlayerConfig.buildStatistics(context, engine, source)
        PlayerHandler.handler.post(PlayerEvent(3, "Play_Failed", map))
        val wrapper = engine as? MediaPlayerWrapper
        if (wrapper != null && wrapper.tag == "Default" && source != null && !PlayerConfig.forceDefault
            && wrapper == currentPlayer
        ) {
            val playing = wrapper.getPlaying()
            PlayerLog.log("MultiMusicPlayer Retry IJK Player Position = $position Error $error")
            wrapper.releaseNext()
            currentPlayer = createPlayer("")
            setDataSourceInternal(source, playing, "", position)
        } else {
            wrapper?.releaseNext()
            onError(engine, source, position, error)
        }
    }

    val completionHandler: (PlayerEngine) -> Any? = { engine -> dispatchCompletion(engine) }

    val playingHandler: (Boolean) -> Any? = { playing ->
        if (playing) {
            val map = PlayerConfig.buildStatistics(context, this, getSong())
            PlayerHandler.handler.post(PlayerEvent(3, "Play_Start", map))
        }
        infoListener.invoke(playing)
        playingListener.invoke(playing)
    }

    val sourceHandler: (Any?) -> Any? = { source -> stateListener.invoke(source) }

    @JvmField
    var crossfadeEnabled = false

    @JvmField
    var autoPlayNext = true

    @JvmField
    var replayPending = false

    @JvmField
    var nextCrossfading = false

    @JvmField
    var completionPending = false

    @JvmField
    var handlingCompletion = false

    /** The source prepared in the next player, if any. */
    @JvmField
    var nextSong: Any? = null

    /** The source of the current player. */
    @JvmField
    var dataUri: Uri? = null

    /** The next source is already being prepared for [dataUri]. */
    var pendingNext = false

    /** The current source was close to its end (within the crossfade time) when the next one was set. */
    var nearEnd = false

    val timeoutMs: Long = 30 * 1000L

    /** Checks the play position every second while playing; see [ProgressScheduler]. */
    val handlerHolder = ProgressScheduler()

    init {
        errorListener = playErrorHandler
    }

    /**
     * Once scheduled, ticks every second while the current player plays and keeps
     * [crossfadeEnabled] true while the time left is shorter than the crossfade duration.
     */
    inner class ProgressScheduler : Runnable {
        fun schedule() {
            PlayerHandler.handler.removeCallbacks(this)
            PlayerHandler.handler.post(this)
        }

        fun cancel() {
            PlayerHandler.handler.removeCallbacks(this)
        }

        override fun run() {
            if (!isPlaying()) return
            crossfadeEnabled = PlayerParams.isOpenCrossfade(context) &&
                getCurrentPosition() - getCurrentPosition3() < PlayerParams.getCrossfadeDuration(context)
            PlayerHandler.handler.postDelayed(this, 1000L)
        }
    }

    var currentPlayer: MediaPlayerWrapper?
        @JvmName("currentSlot") get() = if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerTwo else playerOne
        set(player) {
            synchronized(lock) {
                if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerTwo = player else playerOne = player
            }
        }

    var nextPlayer: MediaPlayerWrapper?
        @JvmName("nextSlot") get() = if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerOne else playerTwo
        set(player) {
            synchronized(lock) {
                if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerOne = player else playerTwo = player
            }
        }

    fun getCurrentPlayer(): MediaPlayerWrapper? = currentPlayer

    /** The player that plays now (the playback manager's listeners call it by this name). */
    fun currentPlayer(): MediaPlayerWrapper? = currentPlayer

    /** Whether playback goes on to the next item by itself (the name the manager's listeners use). */
    var autoPlay: Boolean
        get() = autoPlayNext
        set(value) {
            autoPlayNext = value
        }

    /** Set once a prepared next player has taken over from a completed one. */
    @JvmField
    var started = false

    fun getNextPlayer(): MediaPlayerWrapper? = nextPlayer

    fun createPlayer(kind: String): MediaPlayerWrapper =
        MediaPlayerWrapper(context, kind, true).also { it.speedListener = { speed, state -> playSpeedListener(speed, state) } }

    /** The source of the current player. */
    fun getSong(): Any? = currentPlayer?.getStoredSource()

    override fun getDataSource(): String = currentPlayer?.tag ?: "Unspecified"

    override fun getHandle(): Any? = currentPlayer?.getStoredSource()

    override fun isLooping(): Boolean = currentPlayer?.playWhenReady ?: false

    override fun isInitialized(): Boolean = currentPlayer?.isInitialized() ?: false

    override fun isPlaying(): Boolean = currentPlayer?.getPlaying() ?: false

    /** The duration of the current source (PlayerEngine names it getCurrentPosition). */
    override fun getCurrentPosition(): Long = currentPlayer?.getCurrentPosition() ?: 0L

    /** The play position of the current source. */
    fun getCurrentPosition3(): Long = currentPlayer?.getCurrentPosition2() ?: 0L

    /**
     * Unlike the other accessors, this throws when there is no current player.
     */
    override fun getMediaPlayer(): IMediaPlayer = currentPlayer!!.getMediaPlayer()

    @Synchronized
    fun setDataSource(source: Any, playWhenReady: Boolean) {
        PlayerLog.log("MultiMusicPlayer setDataSource " + MediaInfoHelper.getInfo(context, source) + " playWhenReady " + playWhenReady + " Thread " + Thread.currentThread().name)
        val statistics = PlayerConfig.buildStatistics(context, null, source)
        PlayerHandler.handler.post(PlayerEvent(3, "Start", statistics))
        dataUri = source as? Uri
        clearNextPlayer()
        nextPlayer?.resetNext()
        nextSong = null
        if (source == Uri.EMPTY) {
            currentPlayer?.stop()
            return
        }
        val playerKind: String = PlayerConfig.selectPlayerKind(context, source)
        setDataSourceInternal(source, playWhenReady, playerKind, 0)
    }

    fun setDataSourceInternal(source: Any?, playWhenReady: Boolean, kind: String, offset: Long) {
        val player = currentPlayer
        // The current instance is replaced when it was released or its kind differs from the
        // requested one.
        if (player == null || player.released || player.tag != kind) {
            player?.release()
            currentPlayer = createPlayer(kind)
        }
        clearNextPlayer()
        PlayerLog.log("MultiMusicPlayer setDataSourceImpl " + Thread.currentThread().name)
        val current = currentPlayer ?: return
        current.errorCallback = PrepareFailedHandler(current, this, source, playWhenReady)
        current.preparedListener = PrepareSuccessHandler(this, source, current, offset)
        current.completionListener = completionHandler
        current.playingListener = playingHandler
        current.stateListener = sourceHandler
        val statistics = PlayerConfig.buildStatistics(context, current, source)
        PlayerHandler.handler.post(PlayerEvent(3, "Prepare_Start", statistics))
        if (source != null) current.setSource(source, playWhenReady)
    }

    /** Prepares [source] in the next player, to follow the current one without a gap. */
    fun setDataSourceInternal(source: Any?, kind: String, action: (Boolean, PlayerEngine?) -> Unit) {
        setNextDataSource(source, kind, false, 0L, action)
    }

    fun setNextDataSource(
        source: Any?,
        kind: String,
        playWhenReady: Boolean = true,
        offset: Long = 0L,
        action: (Boolean, PlayerEngine?) -> Unit
    ) {
        clearNextPlayer()
        nextPlayer?.releaseNext()
        val next = createPlayer(kind)
        nextPlayer = next
        nextSong = source
        PlayerLog.log("setNextDataSource " + (if (next == playerOne) "player1" else "player2") + " current: " + MediaInfoHelper.getInfo(context, source).title)
        next.errorCallback = NextSourceErrorHandler(action, this, next, source, playWhenReady)
        next.preparedListener = SetNextPlayerAction(playWhenReady, this, next, offset, action)
        next.completionListener = completionHandler
        // The next player shares the current audio session unless crossfade is on.
        if (!PlayerParams.isOpenCrossfade(context)) {
            val session = currentPlayer?.getAudioSessionId() ?: 0
            runCatching { next.getMediaPlayer().setAudioSessionId(session) }.onFailure {
                PlayerLog.log("Player-${next.tag} setAudioSessionId = $session Exception $it")
            }
        }
        if (source != null) next.setSource(source, false)
    }

    fun getContext(): Context = context

    fun getDataUri(): Uri? = dataUri

    /** Whether the current source is playing. */
    fun isActive(): Boolean = isPlaying()

    fun isNearEnd(): Boolean = nearEnd

    /** Whether there is no current player, or it was released. */
    fun isReleased(): Boolean = currentPlayer?.released ?: true

    /** The length of the current source in ms (the progress bar's full length). */
    fun getProgressDuration(): Long = getDuration()

    /** Prepares [source] in the next player without starting it; [onPrepared] runs once it is prepared. */
    fun setNextDataSource(source: Any?, kind: String, onPrepared: () -> Any?) {
        setNextDataSource(source, kind, false, 0L) { prepared, _ ->
            if (prepared) onPrepared()
        }
    }

    /** The next source was prepared near the current one's end: it is chained to follow the current one. */
    fun onNextDataSourcePrepared() {
        PlayerLog.log("MultiMusicPlayer next source prepared near the end")
        currentPlayer?.setNextPlayer(nextPlayer)
    }

    /** The length of the current source in ms, 0 before it is prepared. */
    fun getDuration(): Long = try {
        val player = currentPlayer
        if (player == null || !player.isInitialized()) 0L else player.getMediaPlayer().duration
    } catch (e: Exception) {
        0L
    }

    /** Chains [next] after the current player (null unchains it). */
    fun setNextPlayer(next: PlayerEngine?) {
        currentPlayer?.setNextPlayer(next)
    }

    /** Sets the next source, telling [action] (as a plain two-argument function) when it is prepared. */
    fun setNextDataSource(source: Any?, kind: String, action: Function2<Any, Any, Any>) {
        setNextDataSource(source, kind, false, 0L) { prepared, engine ->
            if (engine != null) action(prepared, engine)
        }
    }

    fun clearNextPlayer() {
        try {
            currentPlayer?.setNextPlayer(null)
            nextPlayer?.setNextPlayer(null)
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} setNextPlayer null")
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} setNextPlayer Exception $e")
        }
    }

    /**
     * Called when a player reached the end of its source: moves to the prepared next player if
     * there is one (it is already playing when gapless chained it), then tells [completionListener].
     */
    fun dispatchCompletion(engine: PlayerEngine) {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-" + currentPlayer?.tag + " onCompletion " + MediaInfoHelper.getInfo(context, getSong()))
        val stats = PlayerConfig.buildStatistics(context, engine, getSong())
        PlayerHandler.handler.post(PlayerEvent(3, "Play_Success", stats))
        handlingCompletion = true
        synchronized(this) {
            val next = nextPlayer
            if (autoPlayNext) {
                if (engine == currentPlayer && next != null && next.isInitialized()) {
                    currentPlayer?.release()
                    currentPlayerType =
                        if (currentPlayerType == CurrentPlayer.PLAYER_ONE) CurrentPlayer.PLAYER_TWO else CurrentPlayer.PLAYER_ONE
                    next.playingListener = playingHandler
                    next.stateListener = sourceHandler
                    next.errorListener = playErrorHandler
                    nextSong = null
                    if (!next.getPlaying()) next.start()
                    PlayerLog.log("MultiMusicPlayer Completion Next Start " + MediaInfoHelper.getInfo(context, next.getStoredSource()))
                    // The queued player was prepared unannounced: announce it now, which arms the next prefetch
                    onPreparedListener.invoke(next)
                    nextListener.invoke(next)
                }
            } else {
                PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion Next Not Auto Play")
                currentPlayer?.pause()
                currentPlayer?.seekTo(0L)
                autoPlayNext = true
            }
            completionPending = false
            completionListener.invoke(engine)
        }
        handlingCompletion = false
    }

    override fun setVolume(volume: Float) {
        currentPlayer?.setVolume(volume)
    }

    override fun start() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag}, crossfade state:${PlayerParams.isOpenCrossfade(context)}, gapless state:${PlayerParams.isOpenGapless(context)}")
        currentPlayer?.start()
    }

    open fun pause() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} pause ${Thread.currentThread().name}")
        currentPlayer?.pause()
    }

    fun stop() {
        currentPlayer?.stop()
        nextPlayer?.resetNext()
    }

    override fun reset() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} reset ${Thread.currentThread().name}")
        currentPlayer?.reset()
        nextPlayer?.resetNext()
    }

    override fun seekTo(positionInMs: Long) {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} seekTo($positionInMs) ${Thread.currentThread().name}")
        currentPlayer?.seekTo(positionInMs)
    }

    /** Releases both players; new ones are made by the next setDataSource. */
    fun releasePlayers() {
        currentPlayer?.release()
        nextPlayer?.releaseNext()
    }

    fun clearState() {
        nextSong = null
        completionPending = false
        handlingCompletion = false
        autoPlayNext = true
    }

    override fun onError(engine: PlayerEngine, source: Any?, position: Long, error: Throwable) {
        // Only the current player's errors are reported. Errors of the next player are logged.
        if (engine == currentPlayer || engine == this) {
            super.onError(engine, source, position, error)
        } else {
            PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnError NextError $error " + MediaInfoHelper.getInfo(context, source))
        }
    }
}
