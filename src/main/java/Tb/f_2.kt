package Tb

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation resumed through [dispatcher] (the minified name for it); [h] updates the
 * reusable continuation it holds.
 */
class f_2<T>(@JvmField val dispatcher: CoroutineDispatcher, @JvmField val continuation: Continuation<T>) :
    Continuation<T> {
    @Volatile
    @JvmField
    var reusable: Any? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
    }

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<f_2<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(f_2::class.java, Any::class.java, "reusable")
    }
}

/** Markers of the reusable continuation that a [f_2] holds. */
object g_2 {
    /** The reusable continuation is claimed. */
    @JvmField
    val b: Any = object {
        override fun toString() = "REUSABLE_CLAIMED"
    }
}
