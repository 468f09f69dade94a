package executor

import app.functional.RemoteRunnable
import tasks.TaskExecutors

/** Runs tasks off the main thread, on the shared background pool. */
object BackgroundExecutor {
    @JvmStatic
    fun execute(task: Runnable) {
        TaskExecutors.pool.execute(task)
    }

    @JvmStatic
    fun execute(task: RemoteRunnable) {
        TaskExecutors.pool.execute { task.run() }
    }
}
