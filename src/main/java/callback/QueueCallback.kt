package callback

import androidx.appcompat.app.player.queue.data.QueueInfo
import queue.PlayQueueItem

/** Receives the queue that a QueueListener loaded from its store. */
fun interface QueueCallback {
    operator fun invoke(queueInfo: QueueInfo<PlayQueueItem>)
}
