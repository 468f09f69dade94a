package app.queue.events

import playback.PlaybackManager
import queue.PlayQueueItem

/** The queue's current item changed: the manager's source listener hears it. */
class QueueEvents(private val manager: PlaybackManager, private val kind: Int) : (PlayQueueItem?) -> Any? {
    override fun invoke(item: PlayQueueItem?): Any? = manager.sourceListener.invoke(item)
}
