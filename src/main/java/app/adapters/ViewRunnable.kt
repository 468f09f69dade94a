package app.adapters

import playback.PlaybackManager

/** Player-thread tasks posted by PlaybackManager; kind 4 opens the current queue item and plays it. */
class ViewRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val manager = target as PlaybackManager
                manager.openSource(manager.playerQueue.startItem(), true)
            }
        }
    }
}
