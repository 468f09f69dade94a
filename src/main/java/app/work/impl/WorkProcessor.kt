package app.work.impl

import androidx.work.impl.Processor

/** Tracks the work ids cancelled through [processor] and stops their running workers. */
class WorkProcessor(val processor: Processor) {
    val lock = Any()

    val cancelledIds = HashSet<String>()

    /** Answers the handle of the worker running [id], to be interrupted once [lock] is released. */
    fun cleanUpWorker(id: String): Runner = Runner(processor, id)

    class Runner(val processor: Processor, val id: String)

    companion object {
        @JvmStatic
        fun interrupt(runner: Runner?, reason: Int) {
            runner?.processor?.stopAndCancelWork(runner.id, reason)
        }
    }
}
