package app.async

import app.functional.RemoteRunnable
import executor.BackgroundExecutor

/** Runs a task off the main thread, on the shared background pool. */
object BRActivityEmitContinuation {
    @JvmStatic
    fun runAsync(task: RemoteRunnable) {
        BackgroundExecutor.execute(task)
    }
}
