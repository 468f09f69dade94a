package app.receivers

import android.content.Intent
import dev.android.player.business.service.PlayerService

/** Runs a state broadcast that the player service received as one of its actions. */
class StateIntentTask(private val service: PlayerService, private val intent: Intent) : Runnable {
    override fun run() {
        service.handleAction(intent)
    }
}
