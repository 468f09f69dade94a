package app.player.multi

import media.PlayerLog

/** Seeks the recycle bin's preview player on the player thread. */
class BRActivityEmitContinuation(
    private val owner: MultiMusicPlayer,
    private val position: Long
) : Runnable {
    override fun run() {
        PlayerLog.log("MultiMusicPlayer mCurrentPlayer-${owner.currentPlayer.tag} seekTo($position) ${Thread.currentThread().name}")
        owner.currentPlayer.seekTo(position)
    }
}
