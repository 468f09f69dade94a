/*
 * Runs when a current source finishes preparing. It posts a Prepare_Success event and notifies the
 * host's onPreparedListener. It installs the host's error listener on the player and seeks to the
 * saved position when it is positive. If the prepared engine is a wrapper flagged playWhenReady,
 * it also schedules the host's handler holder and posts a Play_Auto_Start event once playback
 * begins.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent

class PrepareSuccessHandler(
    val host: MultiMusicPlayer2,
    val info: Any?,
    val player: MediaPlayerWrapper,
    val position: Long,
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        val source = p1 as PlayerEngine
        val map = PlayerConfig.buildStatistics(host.context, source, info)
        PlayerHandler.handler.post(PlayerEvent(3, "Prepare_Success", map))
        val currentPlayer = host.currentPlayer
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${currentPlayer?.tag} onPrepared ${MediaInfoHelper.getInfo(host.context, info)}")
        host.onPreparedListener.invoke(source)
        // The host's error listener goes on only after preparation succeeds, so later errors reach
        // the host directly.
        player.errorListener = host.errorListener
        // Zero or negative positions mean start from the beginning, so no seek is issued.
        if (position > 0) {
            PlayerLog.log("MultiMusicPlayer SeekTo $position")
            source.seekTo(position)
        }
        // The auto-start event is deferred through postWhenPlaying and built from the engine and
        // data it receives at that time.
        if (source is MediaPlayerWrapper && source.playWhenReady) {
            host.handlerHolder.schedule()
            (source as MediaPlayerWrapper).postWhenPlaying { engine, data -> PlayerHandler.handler.post(PlayerEvent(3, "Play_Auto_Start", PlayerConfig.buildStatistics(host.context, engine, data))) }
        }
        return Unit
    }

}
