package tasks

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executor of the app's short background tasks. */
class TaskScheduler private constructor(private val executor: Executor) : Executor by executor {
    companion object {
        @JvmField
        val INSTANCE = TaskScheduler(Executors.newCachedThreadPool())
    }
}
