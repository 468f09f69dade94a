package app.queue

import callback.QueueCallback
import androidx.appcompat.app.player.queue.data.QueueInfo
import playqueue.PlayQueueManager
import queue.PlayQueueItem

/** Runs [action] once [queue] has taken over the queue loaded from its store. */
class QueueEvent(private val queue: PlayQueueManager<PlayQueueItem>, private val action: Runnable) : QueueCallback {
    override fun invoke(queueInfo: QueueInfo<PlayQueueItem>) {
        action.run()
    }
}
