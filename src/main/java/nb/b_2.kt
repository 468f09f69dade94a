package nb

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.atomic.AtomicReference
import subjects.DataSubject

/**
 * The app's minified name for RxJava's PublishSubject: [q] is toFlowable; [a] holds [c] once the
 * subject has completed or failed, and [b] the failure.
 */
class b_2<T : Any> : DataSubject<T>() {

    @JvmField
    val a: AtomicReference<Any> = AtomicReference(Any())

    @JvmField
    var b: Throwable? = null

    fun q(strategy: BackpressureStrategy): io.reactivex.rxjava3.internal.operators.flowable.m_2<T> =
        io.reactivex.rxjava3.internal.operators.flowable.m_2.wrap(toFlowable(strategy))

    override fun onError(e: Throwable) {
        b = e
        a.set(c)
        super.onError(e)
    }

    override fun onComplete() {
        a.set(c)
        super.onComplete()
    }

    companion object {
        /** The state of a subject that has terminated. */
        @JvmField
        val c: Any = Any()
    }
}
