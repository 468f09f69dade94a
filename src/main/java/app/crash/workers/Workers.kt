package app.crash.workers

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** The crash reporter's workers: [common] for its general work, [diskWrite] for writing files. */
class Workers(commonExecutor: ExecutorService, diskWriteExecutor: ExecutorService) {
    val common = Worker(commonExecutor)
    val diskWrite = Worker(diskWriteExecutor)

    /** The worker that general background work (such as log lines) goes to: [common]. */
    val worker: Worker get() = common

    /** Runs tasks on [executor]. */
    class Worker(val executor: ExecutorService) : Executor {
        fun submit(task: Runnable): Future<*> = executor.submit(task)

        override fun execute(command: Runnable) {
            executor.execute(command)
        }
    }
}
