package app.backup.transfer

import app.backup.service.BatchTracker
import app.backup.service.SyncTask
import java.util.concurrent.atomic.AtomicLong

/** Counts the bytes one task has moved and asks its batch to publish the new progress. */
class BytesListener(
    private val done: AtomicLong,
    private val runner: BatchTracker.BatchRunner,
    val task: SyncTask,
) {
    fun accumulate(bytes: Long) {
        if (bytes <= 0L) return
        done.addAndGet(bytes)
        runner.pendingFlush.set(true)
    }
}
