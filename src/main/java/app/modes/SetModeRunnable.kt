package app.modes

import playback.PlaybackManager

/** Sets the shuffle mode of the player's queue and session. */
class SetModeRunnable(private val mode: Int, private val manager: PlaybackManager) : Runnable {
    override fun run() {
        manager.playerQueue.setShuffleMode(mode)
        manager.mediaSession.setShuffleMode(mode)
    }
}
