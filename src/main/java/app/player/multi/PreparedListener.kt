/*
 * Runs when a wrapper set up by setDataSourceImpl finishes preparing. It posts Prepare_Success,
 * logs, and calls the owner's preparedListener. It then replaces the wrapper's ErrorCallback with
 * the owner's PlayFailedListener, so later errors take the play-failure path. A positive
 * seekPosition is applied. When the wrapper has playWhenReady set, an ActionCallback with id 0 is
 * queued through postWhenPlaying and later posts Play_Auto_Start.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent

class PreparedListener(
    val owner: MultiMusicPlayer,
    val data: Any?,
    val nextPlayer: MediaPlayerWrapper,
    val seekPosition: Long
) : (PlayerEngine) -> Unit {

    override fun invoke(player: PlayerEngine) {
        val statistics = PlayerConfig.buildStatistics(
            owner.context,
            player,
            data
        )
        val event = PlayerEvent(3, "Prepare_Success", statistics)
        PlayerHandler.handler.post(event)
        PlayerLog.log(
            "MultiMusicPlayer mCurrentPlayer-${owner.currentPlayer.tag} " +
                    "onPrepared " +
                    MediaInfoHelper.getInfo(
                        owner.context,
                        data
                    )
        )
        owner.preparedListener.invoke(player)
        val errorCallback = owner.errorHandler
        nextPlayer.errorCallback = errorCallback
        // Zero and negative positions skip the seek entirely.
        if (seekPosition > 0) {
            PlayerLog.log("MultiMusicPlayer SeekTo $seekPosition")
            player.seekTo(seekPosition)
        }
        val wrapper = player as? MediaPlayerWrapper
        // An engine that is not a wrapper stops here, so the auto-start event is never queued.
        if (wrapper == null) return
        if (wrapper.playWhenReady) {
            val nextPrepare = ActionCallback(owner, 0)
            wrapper.postWhenPlaying(nextPrepare)
        }
    }
}
