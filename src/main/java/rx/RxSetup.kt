package rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2

/** The end of the rename chain: [flowable] delivering its result on the main thread; (data, key) is the hidden task name. */
object RxSetup {
    @JvmStatic
    fun <T : Any> schedule(flowable: Flowable<T>, data: String, key: String): m_2<T> =
        RxHelpers.observeOnMain(flowable, data, key)
}
