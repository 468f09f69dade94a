package rx

import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import strings.StringDecoder

/** The helpers that the screens' Flowable chains end with; (data, key) is the hidden name of the task. */
object RxHelpers {

    /** [flowable] delivering its results on the main thread. */
    @JvmStatic
    fun <T : Any> toSingleResult(flowable: Flowable<T>, data: String, key: String): m_2<T> {
        StringDecoder.decode(data, key)
        return m_2.wrap(flowable.observeOn(AppSchedulers.mainThread()))
    }

    /** [flowable] delivering its items and errors on the main thread. */
    @JvmStatic
    fun <T : Any> observeOnMain(flowable: Flowable<T>, data: String, key: String): m_2<T> {
        StringDecoder.decode(data, key)
        return m_2.wrap(flowable.observeOn(AppSchedulers.mainThread()))
    }
}
