package app.opener

import playback.PlaybackManager
import queue.PlayQueueItem

/** Opens [item], playing it when the player was playing. */
class OpenSourceTask(
    private val kind: Int,
    private val manager: PlaybackManager,
    private val item: PlayQueueItem?
) : Runnable {
    override fun run() {
        manager.openSource(item, manager.player.isPlaying())
    }
}
