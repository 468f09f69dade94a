package rxsupport

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

/** Hands a background stream's items to the main thread, where the dialogs take them. */
object RxSupport {
    @JvmStatic
    fun <T : Any> prepare(flowable: Flowable<T>, tag: String, key: String): Flowable<T> =
        flowable.observeOn(AndroidSchedulers.mainThread())
}
