package events

import app.functional.RemoteRunnable
import tasks.TaskExecutors

/** Runs posted work on the shared background pool. */
object TaskExecutor {
    @JvmStatic
    fun post(task: RemoteRunnable) {
        TaskExecutors.pool.execute { task.run() }
    }
}
