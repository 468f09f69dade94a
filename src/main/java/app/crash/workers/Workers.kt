package app.crash.workers

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** The crash reporter's workers: [common] for its general work, [diskWrite] for writing files. */
class Workers(commonExecutor: ExecutorService, diskWriteExecutor: ExecutorService) {
    val common = Worker(commonExecutor)
    val diskWrite = Worker(diskWriteExecutor)

    /** Runs tasks on [executor]. */
    class Worker(val executor: ExecutorService) : Executor {
        fun submit(task: Runnable): Future<*> = executor.submit(task)

        override fun execute(command: Runnable) {
            executor.execute(command)
        }
    }
}
