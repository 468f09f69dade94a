package task

import androidx.appcompat.app.player.commons.StatisticsMap

/**
 * One player statistics event (kind 3 is the player's own events: Start, Prepare_Start,
 * Prepare_Success, Prepare_Failed, Play_Success, Play_Failed...), posted to media.PlayerHandler
 * and handed to [listener] there.
 */
class PlayerEvent(
    @JvmField val kind: Int,
    @JvmField val name: String,
    @JvmField val params: StatisticsMap
) : Runnable {
    override fun run() {
        listener?.invoke(name, params)
    }

    companion object {
        @JvmField
        @Volatile
        var listener: ((String, MutableMap<String, Any?>) -> Unit)? = null
    }
}
