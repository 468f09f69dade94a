package callbacks

import errors.DefaultErrorHandler
import io.reactivex.rxjava3.functions.Consumer

/** The error consumer of the artist list's subscriptions: the error is logged. */
object ErrorCallbacks {
    @JvmField
    val DEFAULT_ERROR_HANDLER: Consumer<Throwable> = DefaultErrorHandler
}
