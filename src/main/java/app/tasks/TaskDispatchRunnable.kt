package app.tasks

import playback.PlaybackManager

/** Player-thread tasks posted by PlaybackManager; kind 8 starts the prepared player. */
class TaskDispatchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val manager = target as PlaybackManager
                manager.player.start()
                manager.setHasPlayedAudio(true)
            }
        }
    }
}
