/*
 * Handles a failure while the wrapper set up by MultiMusicPlayer.setDataSourceImpl is preparing.
 * It logs the error with media info and posts a Prepare_Failed event. A
 * PlayerFileNotFoundException goes straight to owner.dispatchError. So does any error from a
 * wrapper not tagged Default. Otherwise the owner's current player is released and replaced by a
 * new wrapper built with the owner's loop flag, and a runnable holding the original request and
 * isFirst is posted to PlayerHandler.handler. Once preparation succeeds, PreparedListener swaps
 * this callback out.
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

class ErrorCallback(
    val owner: MultiMusicPlayer,
    val nextPlayer: MediaPlayerWrapper,
    val request: Any?,
    val isFirst: Boolean
) : (PlayerEngine, Any?, Long, Throwable) -> Unit {

    override fun invoke(
        player: PlayerEngine,
        dataSource: Any?,
        position: Long,
        error: Throwable
    ) {
        // The logged tag is the owner's current player, which can differ from the engine that
        // reported the error.
        val tag = owner.currentPlayer.tag
        PlayerLog.log(
            "MultiMusicPlayer mCurrentPlayer-$tag Error $error ${
                MediaInfoHelper.getInfo(
                    owner.context,
                    dataSource
                )
            }"
        )
        val statistics = PlayerConfig.buildStatistics(
            owner.context,
            player,
            dataSource
        )
        val event = PlayerEvent(3, "Prepare_Failed", statistics)
        PlayerHandler.handler.post(event)
        if (error is PlayerFileNotFoundException) {
            owner.dispatchError(player, dataSource, position, error)
        } else {
            // Only a wrapper tagged Default gets the recreate path; any other tag is reported at
            // once.
            if (nextPlayer.tag != "Default") {
                owner.dispatchError(player, dataSource, position, error)
            } else {
                // The default engine cannot handle the file: recreate the player and prepare again
                PlayerLog.log("MultiMusicPlayer mNextPlayer-${nextPlayer.tag} File Not Support retry")
                owner.currentPlayer.release()
                owner.currentPlayer = MediaPlayerWrapper(owner.context, "", owner.loop)
                val r = BRActivityFunctionRef(owner, request, isFirst)
                PlayerHandler.handler.post(r)
            }
        }
    }
}
