package ab

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2

/** The app's minified Flowable: [a] is the default buffer size, [d] hands a Flowable back under the short names. */
abstract class d_2<T : Any> : Flowable<T>() {
    companion object {
        @JvmField
        val a: Int = Flowable.bufferSize()

        @JvmStatic
        fun <T : Any> d(source: Flowable<T>): m_2<T> = m_2.wrap(source)
    }
}
