/*
 * Runs one of six small actions picked by an integer kind fixed at construction, casting the
 * untyped target and payload slots to whatever that kind needs. Kinds 0 to 4 forward a bundle to a
 * callback, resume a continuation from a finished future, fill an AtomicReference and wake its
 * waiter, store a string and react when it changes, or pass a component name along. Any other kind
 * delivers a task to a listener while holding the listener's lock. The companion hands any
 * Runnable to a background executor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.async

import android.content.ComponentName
import android.os.Bundle
import app.coroutine.Continuation2
import app.tasks.CompletionNotifier
import app.util4.ListenableFuture2
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgi_2 as zzgi
import com.google.android.gms.measurement.internal.zzic_2 as zzic
import com.google.android.gms.measurement.internal.zzlj_2 as zzlj
import com.google.android.gms.measurement.internal.zznf_2 as zznf
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small actions, picked by [kind] when the runner was made.
class TaskRunner(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    // Same as the primary constructor, with target and payload given the other way round.
    constructor(kind: Int, payload: Any?, target: Any?, swapped: Boolean) : this(kind, target, payload)

    /**
     * Produces kind 2, so the measurement object becomes the target and the reference becomes the
     * payload.
     */
    constructor(measurement: zzlj, reference: AtomicReference<*>?) : this(2, measurement, reference)

    companion object {
        /** Runs [task] off the main thread. */
        @JvmStatic
        fun run(task: Runnable) {
            executor.BackgroundExecutor.execute(task)
        }
    }

    /**
     * A slot whose type does not match the kind fails with a ClassCastException here, not at
     * construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as CustomTabsCallbackStub).callback.onUnminimized(payload as Bundle)
            }
            1 -> {
                val continuation = target as Continuation2
                val future = payload as ListenableFuture<*>
                // A cancelled future is never read; the continuation is cancelled instead.
                if (future.isCancelled()) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resumeWith(Result.success(ListenableFuture2.getResult(future)))
                    } catch (e: ExecutionException) {
                        // The ExecutionException is unwrapped so the continuation fails with the
                        // future's own error.
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }
            2 -> {
                val atomicReference = payload as AtomicReference<Any?>
                // The lock is required because notify needs the reference's monitor; finally wakes
                // a waiting thread even if the lookup throws, which leaves the reference
                // unchanged.
                synchronized(atomicReference) {
                    try {
                        val host: zzic = (target as zzlj).a
                        atomicReference.set(host.d.n(host.q().l(), zzfy.c0))
                    } finally {
                        (atomicReference as java.lang.Object).notify()
                    }
                }
            }
            3 -> {
                val host: zzic = (payload as zzlj).a
                val state: zzgi = host.q()
                val value = target as String?
                val current = state.r
                // Only a change away from an earlier non-null value counts: stored "a" then "b"
                // calls k, but stored null then "b" does not.
                val changed = current != null && current != value
                state.r = value
                if (changed) host.q().k()
            }
            4 -> {
                (target as zznf).c.q(payload as ComponentName?)
            }
            else -> {
                val notifier = target as CompletionNotifier
                // The listener runs while the notifier's lock is held, so other users of that lock
                // wait until it returns.
                synchronized(notifier.lock) {
                    @Suppress("UNCHECKED_CAST") notifier.listener.onComplete(payload as Task<Any?>)
                }
            }
        }
    }
}
