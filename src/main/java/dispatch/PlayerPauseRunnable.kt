package dispatch

import app.player.multi.MultiMusicPlayer

/** Pauses the recycle bin's preview player, on the player's thread. */
class PlayerPauseRunnable(private val player: MultiMusicPlayer, private val kind: Int) : Runnable {
    override fun run() {
        player.currentPlayer.pause()
    }
}
