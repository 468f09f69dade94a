/*
 * Finishes setting up a prepared next source for the host. It optionally announces the source as
 * prepared and wires listeners onto nextPlayer. It links or unlinks nextPlayer as the current
 * player's successor depending on the crossfade setting. Then it applies a pending seek and
 * reports success through the callback with the prepared engine.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.appcompat.app.player.core.inner.PlayerParams
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent

class SetNextPlayerAction(
    val startPlayback: Boolean,
    val host: MultiMusicPlayer2,
    val nextPlayer: androidx.appcompat.app.player.core.inner.MediaPlayerWrapper,
    val seekPosition: Long,
    val callback: (Boolean, PlayerEngine?) -> Unit,
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        val context = host.context
        val source = p1 as PlayerEngine
        if (startPlayback) {
            host.onPreparedListener.invoke(source)
        }
        // Playing and completion listeners are attached only when crossfade is on and playback
        // starts now; the error listener below is attached in every case.
        if (PlayerParams.isOpenCrossfade(context) && startPlayback) {
            nextPlayer.playingListener = host.playingListener
            nextPlayer.completionCallback = host.completionCallback
        }
        nextPlayer.errorListener = host.errorListener

        try {
            // With crossfade on, the current player's successor is cleared rather than set;
            // without it, nextPlayer is chained after the current player.
            if (PlayerParams.isOpenCrossfade(context)) {
                host.currentPlayer?.setNextPlayer(null)
            } else {
                host.currentPlayer?.setNextPlayer(nextPlayer)
            }
        } catch (e: Exception) {
            // A linking failure releases and clears the host's next player but does not end the
            // flow; the callback below still reports true.
            e.printStackTrace()
            host.nextPlayer?.releaseNext()
            host.nextPlayer = null
            PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${host.currentPlayer?.tag} setNextPlayer Exception $e")
        }

        // After a positive seek, a Play_Auto_Start_Next event is queued for when the wrapper
        // starts playing; with no seek, no event is queued here.
        if (seekPosition > 0) {
            PlayerLog.log("MultiMusicPlayer NextPlayer SeekTo $seekPosition")
            source.seekTo(seekPosition)
            if (source is MediaPlayerWrapper) {
                (source as MediaPlayerWrapper).postWhenPlaying { engine, data -> PlayerHandler.handler.post(PlayerEvent(3, "Play_Auto_Start_Next", PlayerConfig.buildStatistics(host.context, engine, data))) }
            }
        }

        callback.invoke(true, source)
        return Unit
    }

}
