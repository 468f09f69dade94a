/*
 * Builds playback statistics from the owner's context, the engine passed first and the source
 * passed second. It posts them as a Play_Auto_Start_Next event of type 3 on the shared handler and
 * returns Unit.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.PlayerHandler
import player.AudioFocusPlayer
import player.PlayerConfig
import task.PlayerEvent

class AutoStartNextCallback(val owner: AudioFocusPlayer) : Function2<Any, Any?, Any> {

    override fun invoke(p1: Any, p2: Any?): Any {
        // A first argument that is not a PlayerEngine throws ClassCastException before any event
        // is posted.
        val nextPlayer = p1 as PlayerEngine
        val map = PlayerConfig.buildStatistics(owner.context, nextPlayer, p2)
        PlayerHandler.handler.post(PlayerEvent(3, "Play_Auto_Start_Next", map))
        return Unit
    }

}
