package events

import tasks.TaskExecutors

/** Runs posted work on the shared background pool. */
object TaskExecutor {
    @JvmStatic
    fun post(task: Runnable) {
        TaskExecutors.pool.execute(task)
    }
}
