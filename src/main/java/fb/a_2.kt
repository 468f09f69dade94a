package fb

import errors.DefaultErrorHandler
import io.reactivex.rxjava3.functions.Consumer

/** The app's minified Rx functions holder: [e] is the error consumer of subscriptions that name none. */
object a_2 {
    @JvmField
    val e: Consumer<Throwable> = DefaultErrorHandler.onErrorMissing
}
