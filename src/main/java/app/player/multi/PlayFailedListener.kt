/*
 * Handles playback errors from a wrapper that has already prepared, where PreparedListener
 * installs this listener. It first posts a Play_Failed event. For a wrapper tagged Default with
 * non-null data, it logs the state and posts a BRActivityLambda that carries the source, whether
 * the wrapper was playing and the failed position. Every other case goes to owner.dispatchError.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import task.PlayerEvent

class PlayFailedListener(val owner: MultiMusicPlayer) :
    (PlayerEngine, Any?, Long, Throwable) -> Unit {

    override fun invoke(
        player: PlayerEngine,
        data: Any?,
        position: Long,
        error: Throwable
    ) {
        val statistics = PlayerConfig.buildStatistics(
            owner.context,
            player,
            data
        )
        val event = PlayerEvent(3, "Play_Failed", statistics)
        PlayerHandler.handler.post(event)
        // With a safe cast, an engine that is not a wrapper yields null, fails the tag check and
        // is dispatched as an error.
        val wrapper = player as? MediaPlayerWrapper
        if (wrapper?.tag == "Default" && data != null) {
            // Restart playback of the same source from the failed position
            val failedPlayer = player as MediaPlayerWrapper
            // Read now, before the posted runnable runs, and passed along with the position.
            val playWhenReady = failedPlayer.getPlaying()
            PlayerLog.log(
                "MultiMusicPlayer " +
                        "IsPlaying ${failedPlayer.getPlaying()}" +
                        " Position = $position" +
                        " Error ${error} ${
                            MediaInfoHelper.getInfo(
                                owner.context,
                                data
                            )
                        }"
            )
            val run = BRActivityLambda(
                owner,
                data,
                playWhenReady,
                position
            )
            PlayerHandler.handler.post(run)
        } else {
            owner.dispatchError(player, data, position, error)
        }
    }
}
