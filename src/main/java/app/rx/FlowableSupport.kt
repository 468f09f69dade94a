package app.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import scheduler.android.MainScheduler
import strings.StringDecoder

object FlowableSupport {

    /** [flowable] delivering its results on the main thread; (data, key) is the hidden name of the task. */
    @JvmStatic
    fun <T : Any> prepare(flowable: Flowable<T>, data: String, key: String): m_2<T> {
        StringDecoder.decode(data, key)
        return m_2.wrap(flowable.observeOn(MainScheduler.getMainScheduler()))
    }
}
