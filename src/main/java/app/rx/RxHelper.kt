package app.rx

import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import strings.StringDecoder

object RxHelper {

    /** [flowable] delivering its results on the main thread; (data, key) is the hidden name of the task. */
    @JvmStatic
    fun <T : Any> wrap(flowable: Flowable<T>, data: String, key: String): m_2<T> {
        StringDecoder.decode(data, key)
        return m_2.wrap(flowable.observeOn(AppSchedulers.mainThread()))
    }
}
