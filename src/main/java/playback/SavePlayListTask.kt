/*
 * Snapshots the queue on whichever thread runs it and hands the snapshot to the queue's listener,
 * with isFull passed through unchanged. The snapshot holds the queue id, current index, player
 * position from getCurrentPosition3, original list, shuffle mode and queue mode. The shuffled list
 * is included only when shuffle is on; otherwise an empty list takes its place. Nothing is sent
 * when hasListener is false.
 */
package playback

import androidx.appcompat.app.player.queue.data.QueueInfo
import media.PlayerLog
import queue.PlayQueueItem

class SavePlayListTask(private val playback: PlaybackManager, private val isFull: Boolean) :
    Runnable {
    override fun run() {
        val seek = playback.player.getCurrentPosition3()
        PlayerLog.logTagged(
            "PlaybackManager",
            "onSavePlayList Seek = " + seek + " isFull = " + this.isFull + " Thread = " + Thread.currentThread().name
        )
        val queueManager = this.playback.playerQueue

        val item: QueueInfo<PlayQueueItem>
        if (queueManager.isShuffleEnabled()) {
            item = QueueInfo(
                queueManager.queueId,
                queueManager.currentIndex(),
                seek,
                queueManager.originSources,
                queueManager.shuffleSources,
                queueManager.shuffleMode(),
                queueManager.mode()
            )
        } else {
            item = QueueInfo(
                queueManager.queueId,
                queueManager.currentIndex(),
                seek,
                queueManager.originSources,
                emptyList(),
                queueManager.shuffleMode(),
                queueManager.mode()
            )
        }


        if (queueManager.hasListener) {
            queueManager.listener?.onQueueChanged(queueManager.context, this.isFull, item)
        }
    }
}
