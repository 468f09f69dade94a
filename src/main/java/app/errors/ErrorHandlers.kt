package app.errors

import errors.DefaultErrorHandler
import io.reactivex.rxjava3.functions.Consumer

/** The error consumer that the more-dialogs' subscriptions end with: the error is logged. */
object ErrorHandlers {
    @JvmField
    val DEFAULT: Consumer<Throwable> = DefaultErrorHandler
}
