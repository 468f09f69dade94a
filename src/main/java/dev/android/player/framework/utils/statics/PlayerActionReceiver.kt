package dev.android.player.framework.utils.statics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the player-action broadcasts and hands them to [PlayerActionStatics.listener]. */
class PlayerActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PlayerActionStatics.listener?.onReceive(context, intent)
    }

    companion object {
        /** The actions it is registered for: those [PlayerActionStatics] broadcasts. */
        @JvmStatic
        val actions: List<String>
            get() = listOf(PlayerActionStatics.actionState)
    }
}
