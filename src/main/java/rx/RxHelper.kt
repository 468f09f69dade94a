package rx

import android.util.Log
import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Flowable

/** Helpers for the app's Flowable chains. */
object RxHelper {

    /** [source] delivering its items and errors on the main thread. */
    @JvmStatic
    fun <T : Any> observeOnMain(source: Flowable<T>, tag: String, message: String): Flowable<T> =
        source.observeOn(AppSchedulers.mainThread())

    /** [source] with its errors logged under [tag] and [message] before they reach the subscriber. */
    @JvmStatic
    fun <T : Any> captureFlowable(source: Flowable<T>, tag: String, message: String): Flowable<T> =
        source.doOnError { Log.w(tag, message, it) }
}
