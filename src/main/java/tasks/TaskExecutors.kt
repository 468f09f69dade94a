package tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The shared pool that background tasks run on, created when first touched. */
object TaskExecutors {
    @JvmField
    val pool: ExecutorService = Executors.newFixedThreadPool(TaskConfig.poolSize)
}
