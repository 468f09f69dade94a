/*
 * Plays audio through two engines kept in playerOne and playerTwo. currentPlayerType decides which
 * slot is current, and the other slot serves as next. setDataSource and setDataSourceInternal load
 * the current engine and attach its callbacks. setNextDataSource builds a fresh engine in the next
 * slot, gives it the current audio session and loads it without starting it. start, pause, seekTo
 * and setVolume forward to the current engine and also resume, freeze or cancel the crossfade
 * timer held in playbackTimer, while setCurrentPlayer and setNextPlayer replace slots under lock.
 */
package multi

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.player.core.crossfade.CurrentPlayer
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.appcompat.app.player.core.inner.a_2
import androidx.appcompat.app.player.core.inner.b_2
import base.BasePlayer
import app.callbacks2.DispatchFunction
import task.PlayerEvent
import app.ui.helpers.ActionDispatcher
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import app.click.ProviderFunction
import app.timer2.PlaybackTimer
import app.timer2.TickScheduler
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 使用多个[b_2]交叉切换实现无缝播放
 */
class MultiMusicPlayer(val context: Context) : BasePlayer(), a_2 {
    /**
     * The currentPlayer and nextPlayer getters both read this flag, so changing it swaps the roles
     * of the two slots without moving either engine.
     */
    @Volatile var currentPlayerType = CurrentPlayer.PLAYER_ONE

    /**
     * Both slots begin with a "Default" engine, so the getters return non-null until a slot is
     * replaced.
     */
    @Volatile var playerOne: b_2? = createPlayer("Default")
    @Volatile var playerTwo: b_2? = createPlayer("Default")

    val lock = Any()
    val stateListener: DownloadCache = DownloadCache(this)
    val completionListener: ActionDispatcher = ActionDispatcher(this, 3)
    val playingListener: DispatchFunction = DispatchFunction(this, 3)

    val changeListener: AdViewHelper = AdViewHelper(this, 0)

    /**
     * Built lazily, so the scheduler is only created on the first start or pause call.
     */
    val handlerHolder: Lazy<TickScheduler> = lazy(ProviderFunction(this, 8)) as Lazy<TickScheduler>
    var playbackTimer: PlaybackTimer? = null

    var crossfadeEnabled = false
    /** seek 后剩余时长小于渐变时长时为 true **/
    var nearEnd = false
    var active = true
    var pendingNext = false
    var dataUri: Uri? = null
    val timeoutMs: Long = 30 * 1000L

    override fun g(): String = currentPlayer?.h_2 ?: "Unspecified"

    override fun a(): Any? = currentPlayer?.d()

    override fun b(): Boolean = currentPlayer?.o ?: false

    override fun isInitialized(): Boolean = currentPlayer?.isInitialized() ?: false

    override fun isPlaying(): Boolean = currentPlayer?.j() ?: false

    override fun f(): Long = currentPlayer?.f() ?: 0L

    val currentPosition: Long
        get() = currentPlayer?.p() ?: 0L

    /**
     * Unlike the other getters, this one uses !!, so it throws a NullPointerException when the
     * current slot is null.
     */
    override fun h(): IMediaPlayer? = currentPlayer!!.s

    @Synchronized
    fun setDataSource(source: Any, playWhenReady: Boolean) {
        // Cancelling first puts the current engine back at full volume and the next at zero, so a
        // half-finished fade does not carry over to the new source.
        if (crossfadeEnabled) {
            cancelCrossfade()
        }
        PlayerLog.log("MultiMusicPlayer setDataSource " + MediaInfoHelper.getInfo(context, source) + " playWhenReady " + playWhenReady + " Thread " + Thread.currentThread().name)
        val statistics = PlayerConfig.buildStatistics(context, null, source)
        PlayerHandler.handler.post(PlayerEvent(3, "Start", statistics))

        // Unlinks both engines before the next engine is touched, so the current engine no longer
        // points at it.
        clearNextPlayer()
        nextPlayer?.k()
        val playerKind: String = PlayerConfig.selectPlayerKind(context, source)
        // The new source always starts with a zero offset here.
        setDataSourceInternal(source, playWhenReady, playerKind, 0)
    }

    /**
     * Does nothing when no timer exists. Otherwise it stops the ticks, restores the volumes and
     * runs the timer's onCancel callback.
     */
    fun cancelCrossfade() {
        val timer = playbackTimer
        if (timer != null) {
            timer.running = false
            timer.handler.removeCallbacks(timer.tickRunnable)
            timer.running = false
            // 恢复当前播放器音量并静音下一个播放器
            timer.currentEngine?.setVolume(1.0f)
            timer.nextEngine?.setVolume(0.0f)
            timer.onCancel.invoke()
        }
    }

    fun setNextDataSource(source: Any?, kind: String, playWhenReady: Boolean = true, offset: Long = 0L, action: ((Boolean, a_2?) -> Unit)) {
        clearNextPlayer()
        nextPlayer?.q()
        // Whatever engine the next slot held is replaced by a fresh engine of the requested kind,
        // after q() is called on it.
        val playerKind = createPlayer(kind)
        setNextPlayer(playerKind)
        PlayerLog.log("setNextDataSource " + (if (playerKind == playerOne) "player1" else "player2") + " current: " + MediaInfoHelper.getInfo(context, source).title)

        playerKind.p = playWhenReady
        playerKind.c = NextSourceErrorHandler(action, this, playerKind, source, playWhenReady)
        playerKind.b = completionListener
        playerKind.f = changeListener
        playerKind.a = SetNextPlayerAction(playWhenReady, this, playerKind, offset, action)

        // Runs only when PlayerParams.e returns false. The session comes from the current engine's
        // c(), or 0 when there is no current engine. On failure the error is logged and q is left
        // unchanged.
        if (!PlayerParams.e(context)) {
            val session = currentPlayer?.c() ?: 0
            val t = playerKind.h_2
            kotlin.runCatching { playerKind.s.setAudioSessionId(session) }.onSuccess {
                playerKind.q = session
                PlayerLog.log("Player-$t setAudioSessionId = $session")
            }.onFailure {
                PlayerLog.log("Player-$t setAudioSessionId = $session Exception $it")
            }
        }
        // Loads with false as the second argument even when playWhenReady is true, because
        // playWhenReady was already stored in p above.
        playerKind.r(source, false)
    }

    /**
     * Any exception from t(null) is logged and swallowed, so callers always go on to load their
     * source.
     */
    fun clearNextPlayer() {
        try {
            currentPlayer?.t(null)
            nextPlayer?.t(null)
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2} setNextPlayer null")
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2} setNextPlayer Exception $e")
        }
    }

    override fun setVolume(voice: Float) {
        // The cancel must come first: cancelCrossfade resets the current engine to 1.0, which
        // would overwrite the requested volume if it ran afterwards.
        cancelCrossfade()
        currentPlayer?.setVolume(voice)
    }

    fun setDataSourceInternal(source: Any?, playWhenReady: Boolean, kind: String, offset: Long) {
        val player = currentPlayer
        // The current engine is replaced when its j flag is set or its kind differs. For example,
        // a current "Default" engine asked for kind "X" gets q() and a new "X" engine in the same
        // slot.
        if ((player != null && player.j) || currentPlayer?.h_2 != kind) {
            currentPlayer?.q()
            setCurrentPlayer(createPlayer(kind))
        }
        clearNextPlayer()

        PlayerLog.log("MultiMusicPlayer setDataSourceImpl " + Thread.currentThread().name)
        currentPlayer?.apply {
            PlayerLog.log("setCurrentDataSource: ${if (this == playerOne) "player1" else "player2"} - ${MediaInfoHelper.getInfo(context, source).title}")
            c = CompletionCallback(this, this@MultiMusicPlayer, source, playWhenReady)
            a = PrepareSuccessHandler(this@MultiMusicPlayer, source, this, offset)

            b = completionListener
            d = playingListener
            e = errorListener
            f = changeListener
            // p is forced to true here, while playWhenReady is passed to r instead.
            p = true

            val statistics = PlayerConfig.buildStatistics(context, this, source)
            PlayerHandler.handler.post(PlayerEvent(3, "Prepare_Start", statistics))
            r(source, playWhenReady)
        }
    }

    override fun start() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2}, current voice:${currentPlayer?.u}, next voice:${nextPlayer?.u}, crossfade state:${PlayerParams.e(context)}, gapless state:${PlayerParams.f(context)}")
        handlerHolder.value.start()
        // 继续暂停前的渐变计时
        val timer = playbackTimer
        // Shifts startTime back by the time already used. If 1200 ms had elapsed, the next tick
        // sees 1200 ms at once. The elapsed > 0 check keeps a fade that never ran from starting.
        if (timer != null && !timer.running && timer.elapsed > 0L) {
            timer.running = true
            timer.startTime = System.currentTimeMillis() - timer.elapsed
            timer.handler.post(timer.tickRunnable)
        }
        currentPlayer?.start()

        // The next engine starts alongside the current one only during a crossfade.
        if (crossfadeEnabled) {
            val next = nextPlayer
            if (next != null) {
                startNextPlayer(next)
            }
        }
    }

    fun pause() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2} pause ${Thread.currentThread().name}")
        val scheduler = handlerHolder.value
        // Drops the scheduler's pending task so no ticks fire while paused.
        scheduler.handler.value.removeCallbacks(scheduler.task.value)
        // 暂停渐变计时并记录已用时长
        val timer = playbackTimer
        if (timer != null && timer.running) {
            timer.running = false
            timer.handler.removeCallbacks(timer.tickRunnable)
            // Example: startTime 10000 and now 11500 store an elapsed of 1500, which start later
            // uses to resume.
            timer.elapsed = System.currentTimeMillis() - timer.startTime
        }
        currentPlayer?.o()

        val next = nextPlayer
        // The next engine is paused only if its j() reports it is running.
        if (next != null && next.j()) {
            pauseNextPlayer(next)
        }
    }

    override fun reset() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2} reset ${Thread.currentThread().name}")
        currentPlayer?.reset()
        // The current engine gets reset() but the next engine gets l().
        nextPlayer?.l()
    }

    override fun seekTo(msec: Long) {
        // Example: with f() at 200000 and a seek to 195000, 5000 remain. If PlayerParams.a returns
        // 8000, nearEnd becomes true.
        nearEnd = f() - msec < PlayerParams.a(context)
        cancelCrossfade()
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.h_2} seekTo($msec) ${Thread.currentThread().name}")
        currentPlayer?.seekTo(msec)
    }

    val currentPlayer: b_2?
        get() {
            return if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerTwo else playerOne
        }

    val nextPlayer: b_2?
        get() {
            return if (currentPlayerType == CurrentPlayer.PLAYER_TWO) playerOne else playerTwo
        }

    /**
     * Every engine is built with true as its third argument, whichever slot it fills.
     */
    fun createPlayer(kind: String): b_2 {
        return b_2(context, kind, true)
    }

    /**
     * Locks on the engine itself and acts only when its k flag is set. It starts the underlying
     * media player, calls n() and sets o, which b() reports for the current engine.
     */
    private fun startNextPlayer(player: b_2) {
        synchronized(player) {
            if (player.k) {
                player.s.start()
                player.n()
                player.o = true
                PlayerLog.log("Player-${player.h_2} nextPlayerStart")
            }
        }
    }

    private fun pauseNextPlayer(player: b_2) {
        synchronized(player) {
            if (player.k) {
                player.s.pause()
                PlayerLog.log("Player-${player.h_2} nextPlayerPause")
            }
        }
    }

    /**
     * The flag is read inside the lock, so the written slot matches the current role at the moment
     * of writing.
     */
    fun setCurrentPlayer(player: b_2) {
        synchronized(lock) {
            if (currentPlayerType == CurrentPlayer.PLAYER_TWO) {
                playerTwo = player
            } else {
                playerOne = player
            }
        }
    }

    fun setNextPlayer(player: b_2) {
        synchronized(lock) {
            if (currentPlayerType == CurrentPlayer.PLAYER_TWO) {
                playerOne = player
            } else {
                playerTwo = player
            }
        }
    }

    /**
     * Errors from the next engine are only logged, so a failed preload does not disturb current
     * playback.
     */
    fun dispatchOnError(engine: a_2, source: Any?, msg: Long, error: Throwable) {
        if (engine == currentPlayer) {
            onError(engine, source, msg, error)
        } else {
            PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnError NextError $error " + MediaInfoHelper.getInfo(context, source))
        }
    }
}
