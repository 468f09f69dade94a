package app.commands

import android.content.Intent
import dev.android.player.business.service.PlayerService

/** Posted by PlayerService.onStartCommand: the service handles the intent's action. */
class StartCommandTask(private val service: PlayerService, private val intent: Intent?) : Runnable {
    override fun run() {
        service.handleAction(intent)
    }
}
