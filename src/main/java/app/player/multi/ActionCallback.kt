/*
 * Routes a two-argument callback to one of three targets, chosen by dispatchId. With 0 it builds
 * statistics for the engine and data and posts a Play_Auto_Start event. With 1 it sets the volume
 * of a MultiMusicPlayer2's next player to 1f. Any other id treats the target as a
 * NowPlayingRectBaseFragment and steps forward or backward. Each branch casts the target and
 * arguments, so an id paired with the wrong target throws ClassCastException.
 */
package app.player.multi

import android.view.MotionEvent
import androidx.appcompat.app.player.core.inner.PlayerEngine
import app.nowplaying.NowPlayingRectBaseFragment
import media.PlayerHandler
import player.PlayerConfig
import task.PlayerEvent

class ActionCallback(val target: Any, val dispatchId: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (dispatchId) {
            0 -> {
                val owner = target as MultiMusicPlayer
                val player = p1 as PlayerEngine
                val statistics = PlayerConfig.buildStatistics(
                    owner.context,
                    player,
                    p2
                )
                val event = PlayerEvent(3, "Play_Auto_Start", statistics)
                PlayerHandler.handler.post(event)
            }
            1 -> {
                val owner = target as MultiMusicPlayer2
                val long = p1 as Boolean
                val player = p2 as PlayerEngine
                val nextPlayer = owner.getNextPlayer()
                // The safe call skips the volume change when getNextPlayer returns null.
                nextPlayer?.setVolume(1f)
            }
            else -> {
                val fragment = target as NowPlayingRectBaseFragment
                val event = p1 as MotionEvent
                val long = p2 as Boolean
                // A true flag steps forward and false steps backward; the MotionEvent is not read.
                if (long) {
                    fragment.onForwardClicked(null)
                } else {
                    fragment.onBackwardClicked(null)
                }
            }
        }
    }
}
