/*
 * Presents a single MediaPlayerWrapper as a PlayerEngine. The wrapper is replaced whenever a new
 * source needs a different tag or the old wrapper was released. setDataSourceImpl wires the
 * wrapper to this package's handlers: ErrorCallback while preparing, then PreparedListener on
 * success, which installs PlayFailedListener for later errors. It also posts analytics events
 * before preparation begins. Queries go straight to currentPlayer, while seekTo and start are
 * posted to PlayerHandler.handler instead of running in the caller. Errors reach the owner's
 * errorCallback only through dispatchError, and only when they come from the current player.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import app.click.LambdaDispatcher
import app.themeselect.DispatchFunction
import images.UiActionRunnable
import base.BasePlayer
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import player.PlayerConfig
import task.PlayerEvent
import tv.danmaku.ijk.media.player.IMediaPlayer

class MultiMusicPlayer(val context: RecycleBinActivity) : BasePlayer(), PlayerEngine {
    /**
     * Starts as a looping wrapper tagged Default. setDataSourceImpl and ErrorCallback release it
     * and assign a new one, so any reference kept elsewhere can point to a released player.
     */
    var currentPlayer: MediaPlayerWrapper = MediaPlayerWrapper(context, "Default", true)
    val loop = true
    var needReset: Boolean = true

    /** Whether the next song plays when one ends; cleared for a single stop at the end. */
    var autoPlayNext: Boolean = true
    /**
     * Installed on a wrapper only by PreparedListener after a successful prepare; before that,
     * ErrorCallback handles that wrapper's errors.
     */
    val errorHandler = PlayFailedListener(this)
    val completionHandler = DispatchFunction(this, 4)
    val playingHandler = LambdaDispatcher(this, 5)
    /**
     * Forwards volume changes from the wrapper to this player's volumeListener through
     * ListenerAdapter id 0.
     */
    val changeHandler = ListenerAdapter(this, 0)

    /** The listeners under the names the recycle bin sets them by. */
    var seekHandler: (Boolean) -> Any?
        get() = playingListener
        set(value) {
            playingListener = value
        }

    var prepareHandler: (PlayerEngine) -> Any?
        get() = preparedListener
        set(value) {
            preparedListener = value
        }

    /**
     * Same slot as errorCallback, which dispatchError calls for errors of the current player.
     */
    var stopHandler: (PlayerEngine, Any?, Long, Throwable) -> Any?
        get() = errorCallback
        set(value) {
            errorCallback = value
        }

    /** The owner's playing-state listener. */
    val preparedHandler: (Boolean) -> Any?
        get() = playingListener

    /** The player that plays the current source. */
    val engine: MediaPlayerWrapper
        get() = currentPlayer

    override fun getHandle(): Any? {
        return currentPlayer.getStoredSource()
    }

    override fun isLooping(): Boolean {
        return currentPlayer.playWhenReady
    }

    // Only errors of the current player are forwarded; errors of a stale player are just logged
    fun dispatchError(
        player: PlayerEngine,
        data: Any?,
        position: Long,
        error: Throwable
    ) {
        if (player == currentPlayer) {
            errorCallback.invoke(player, data, position, error)
        } else {
            PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnError NextError $error ${MediaInfoHelper.getInfo(context, data)}")
        }
    }

    fun setDataSourceImpl(data: Any?, isFirst: Boolean, dataSource: String, seekPosition: Long) {
        PlayerLog.log("MultiMusicPlayer setDataSourceImpl ${Thread.currentThread().name}")
        // Example: a live wrapper tagged Default and a dataSource of Default keep the wrapper. Any
        // other dataSource, or a released wrapper, forces a release and a new wrapper tagged with
        // dataSource.
        val needCreate = currentPlayer.released || currentPlayer.tag != dataSource
        if (needCreate) {
            currentPlayer.release()
            currentPlayer = MediaPlayerWrapper(context, dataSource, loop)
        }
        try {
            // Clears any chained next player before rewiring; if this throws, the exception is
            // logged and setup continues.
            currentPlayer.setNextPlayer(null)
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer.tag} setNextPlayer null")
        } catch (e: Exception) {
            e.printStackTrace()
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer.tag} setNextPlayer Exception $e")
        }
        // nextPlayer is the same object as currentPlayer here; ErrorCallback checks its tag, and
        // PreparedListener later replaces its error callback.
        val nextPlayer = currentPlayer
        // A new ErrorCallback per call captures data and isFirst so the Default-engine path can
        // hand them to its retry runnable.
        val functionErrorCallback = ErrorCallback(this, nextPlayer, data, isFirst)
        nextPlayer.errorCallback = functionErrorCallback
        nextPlayer.completionListener = completionHandler
        nextPlayer.playingListener = playingHandler
        nextPlayer.stateListener = stateListener
        nextPlayer.volumeListener = changeHandler
        // seekPosition goes to PreparedListener, which seeks only when it is above 0.
        nextPlayer.preparedListener = PreparedListener(this, data, nextPlayer, seekPosition)
        val statistics = PlayerConfig.buildStatistics(
            context,
            currentPlayer,
            data
        )
        val event = PlayerEvent(3, "Prepare_Start", statistics)
        PlayerHandler.handler.post(event)
        // data!! throws NullPointerException on null data, after the listeners are set and
        // Prepare_Start is posted.
        currentPlayer.setSource(data!!, isFirst)
    }

    override fun getCurrentPosition(): Long {
        return currentPlayer.getCurrentPosition()
    }

    override fun getDataSource(): String? {
        return currentPlayer.tag
    }

    override fun getMediaPlayer(): IMediaPlayer? {
        return currentPlayer.getMediaPlayer()
    }

    override fun isInitialized(): Boolean {
        return currentPlayer.isInitialized()
    }

    override fun isPlaying(): Boolean {
        return currentPlayer.getPlaying()
    }

    override fun reset() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer.tag} reset ${Thread.currentThread().name}")
        currentPlayer.reset()
    }

    /**
     * The seek is posted, not run here, so a position read straight after this call can still show
     * the old value.
     */
    override fun seekTo(position: Long) {
        val r = BRActivityEmitContinuation(this, position)
        PlayerHandler.handler.post(r)
    }

    override fun setVolume(volume: Float) {
        currentPlayer.setVolume(volume)
    }

    /**
     * Like seekTo, starting is posted to PlayerHandler.handler as a UiActionRunnable rather than
     * done in the caller.
     */
    override fun start() {
        val r = UiActionRunnable(this, 4)
        PlayerHandler.handler.post(r)
    }
}
