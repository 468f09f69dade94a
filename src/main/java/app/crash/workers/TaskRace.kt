package app.crash.workers

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger

/** Races tasks against each other. */
object TaskRace {
    /** A task that succeeds with the first of [first] and [second] to succeed, and fails when both fail. */
    @JvmStatic
    fun <T> firstOf(first: Task<T>, second: Task<T>): Task<T> {
        val source = TaskCompletionSource<T>()
        val failures = AtomicInteger()
        for (task in listOf(first, second)) {
            task.addOnCompleteListener { done ->
                if (done.isSuccessful) {
                    source.trySetResult(done.result)
                } else if (failures.incrementAndGet() == 2) {
                    source.trySetException(done.exception ?: IllegalStateException("Both tasks failed"))
                }
            }
        }
        return source.task
    }
}
