package Pb

import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The state of a continuation that is not resumed yet (the minified name for it). */
class b_2 private constructor() {
    override fun toString() = "Active"

    companion object {
        @JvmField
        val a = b_2()
    }
}

/** A continuation resumed with [a]; [d] is the token of an idempotent resume, if any. */
class s_2(@JvmField val a: Any?, @JvmField val d: Any? = null)

/**
 * A reusable continuation over [delegate] (the minified name for it), resumed in [resumeMode].
 * Its state moves through [g] (from [b_2.a] to a [s_2]); [f] holds its decision and index.
 */
class j_2<T>(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<T>) : Continuation<T> {
    @Volatile
    @JvmField
    var state: Any? = b_2.a

    @Volatile
    @JvmField
    var decision: Int = 536870911

    @JvmField
    var parentHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        g.set(this, s_2(result.getOrNull()))
        delegate.resumeWith(result)
    }

    /** Detaches this continuation from its parent job. */
    fun n() {
        parentHandle?.dispose()
        parentHandle = null
    }

    companion object {
        @JvmField
        val g: AtomicReferenceFieldUpdater<j_2<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(j_2::class.java, Any::class.java, "state")

        @JvmField
        val f: AtomicIntegerFieldUpdater<j_2<*>> =
            AtomicIntegerFieldUpdater.newUpdater(j_2::class.java, "decision")
    }
}
