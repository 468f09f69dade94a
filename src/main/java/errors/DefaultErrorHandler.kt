package errors

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error consumer that the app's Rx subscriptions end with: it logs the error, and the
 * subscription ends without a crash. The fields are the names the callers use for it.
 */
object DefaultErrorHandler : Consumer<Throwable> {
    private const val TAG = "DefaultErrorHandler"

    override fun accept(error: Throwable) {
        Log.w(TAG, error)
    }

    @JvmStatic
    fun logException(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }

    @JvmField
    val onError: Consumer<Throwable> = this

    @JvmField
    val onErrorMissing: Consumer<Throwable> = this

    @JvmField
    val consumer: Consumer<Throwable> = this

    @JvmField
    val errorConsumer: Consumer<Throwable> = this

    @JvmField
    val handler: Consumer<Throwable> = this

    @JvmField
    val ERROR_CONSUMER: Consumer<Throwable> = this

    @JvmField
    val CONSUMER: Consumer<Throwable> = this

    @JvmField
    val ON_ERROR: Consumer<Throwable> = this
}
