package actions

import player2.PlayerServiceClient

/** A player command run off the main thread; [kind] 16 toggles between play and pause. */
class PlayerTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> PlayerServiceClient.togglePlayPause()
        }
    }
}
