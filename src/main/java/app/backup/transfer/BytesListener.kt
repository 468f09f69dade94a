package app.backup.transfer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/** Counts the bytes one task has moved and flags its batch to publish the new progress. */
class BytesListener(
    private val done: AtomicLong,
    private val pendingFlush: AtomicBoolean,
    val taskId: String,
) {
    fun accumulate(bytes: Long) {
        if (bytes <= 0L) return
        done.addAndGet(bytes)
        pendingFlush.set(true)
    }
}
