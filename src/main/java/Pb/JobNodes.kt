@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Pb

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** A completion handler of a job (the minified name for it): [j] says whether it runs on cancelling. */
abstract class p0 {
    abstract fun j(): Boolean

    abstract fun invoke(cause: Throwable?)
}

/** A job that takes [p0] handlers itself (the minified name for it). */
interface q0 : Job {
    fun T(onCancelling: Boolean, handler: p0): DisposableHandle

    /** Cancels the job with [cause] (the minified name of cancel). */
    fun b(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)
}

/** Runs [handler] when the job completes (or starts cancelling, with [onCancelling]). */
fun Job.c0(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
    invokeOnCompletion(onCancelling, invokeImmediately, handler)
