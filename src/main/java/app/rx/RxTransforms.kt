package app.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import strings.StringDecoder

object RxTransforms {

    /** Runs [flowable]'s work on the io threads; (data, key) is the hidden name of the task. */
    @JvmStatic
    fun <T : Any> wrap(flowable: Flowable<T>, data: String, key: String): Flowable<T> {
        StringDecoder.decode(data, key)
        return flowable.subscribeOn(Schedulers.io())
    }
}
