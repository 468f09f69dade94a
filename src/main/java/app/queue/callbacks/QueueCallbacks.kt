package app.queue.callbacks

import playback.PlaybackManager
import queue.PlayQueueItem

/** The queue's items changed: the manager's queue listener hears it and the queue is stored. */
class QueueCallbacks(private val manager: PlaybackManager, private val kind: Int) : (List<PlayQueueItem>) -> Any? {
    override fun invoke(items: List<PlayQueueItem>): Any? {
        manager.queueListener.invoke(items)
        manager.postSavePlayList(true)
        return Unit
    }
}
