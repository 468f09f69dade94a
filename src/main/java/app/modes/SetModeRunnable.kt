package app.modes

import playback.PlaybackManager

/** Sets the repeat mode of the player's queue and session. */
class SetModeRunnable(private val mode: Int, private val manager: PlaybackManager) : Runnable {
    override fun run() {
        manager.playerQueue.setRepeatMode(mode)
        manager.mediaSession.setRepeatMode(mode)
    }
}
