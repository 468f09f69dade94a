package tasks

import app.player.multi.MultiMusicPlayer

/** Stops the recycle bin's preview player, on the player's thread. */
class PlayerStopRunnable(private val player: MultiMusicPlayer, private val kind: Int) : Runnable {
    override fun run() {
        player.currentPlayer.stop()
    }
}
