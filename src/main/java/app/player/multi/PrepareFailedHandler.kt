/*
 * Handles a failure while preparing the host's current source. It logs the error with media info
 * and posts a Prepare_Failed statistics event. Then it either reports through host.onError or
 * retries. A retry happens only for a player tagged Default whose error is not
 * PlayerFileNotFoundException while PlayerConfig.forceDefault is off. In that case the failed
 * player is released, currentPlayer is replaced from createPlayer, and a RetryPlaybackTask is
 * posted with the original info and play-when-ready flag.
 */
package app.player.multi

import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent

class PrepareFailedHandler(
    val player: MediaPlayerWrapper,
    val host: MultiMusicPlayer2,
    val info: Any?,
    val shouldPlayWhenReady: Boolean,
) : Function4<Any, Any?, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any?, p3: Any, p4: Any): Any {
        val source = p1 as PlayerEngine
        val progress = p3 as Long
        val error = p4 as Throwable

        // The tag is read once here and used for the retry decision below.
        val tag = player.tag
        PlayerLog.log(
            "MultiMusicPlayer mCurrentPlayer-${player.tag} Error $error ${
                MediaInfoHelper.getInfo(
                    host.context,
                    p2
                )
            }"
        )
        // 此处做简单的容错。外部通过对应的事件判断解码器的工作情况。
        val map = PlayerConfig.buildStatistics(host.context, source, p2)
        PlayerHandler.handler.post(PlayerEvent(3, "Prepare_Failed", map))
        if (error is PlayerFileNotFoundException) {
            host.onError(source, p2, progress, error)
        } else {
            if (tag == "Default") {
                PlayerLog.log("MultiMusicPlayer mNextPlayer-${tag} File Not Support retry")
                player.release()
                if (PlayerConfig.forceDefault) {
                    host.onError(source, p2, progress, error)
                } else {
                    // currentPlayer is replaced before posting, so it is already set when the task
                    // later runs on the handler.
                    host.currentPlayer = host.createPlayer("")
                    PlayerHandler.handler.post(RetryPlaybackTask(host, info, shouldPlayWhenReady))
                }
            } else {
                host.onError(source, p2, progress, error)
            }
        }
        return Unit
    }

}
