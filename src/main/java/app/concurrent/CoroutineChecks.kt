package app.concurrent

import app.util3.AppUtils
import kotlin.coroutines.CoroutineContext

/** Stops a long job between its steps once its coroutine has been cancelled. */
object CoroutineChecks {

    /** Throws CancellationException when the job of [context] is no longer active. */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) {
        AppUtils.checkContextJob(context)
    }
}
