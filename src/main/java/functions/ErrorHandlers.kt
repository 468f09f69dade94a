package functions

import io.reactivex.rxjava3.functions.Consumer

/** Error handlers for streams whose failure needs no more than a log. */
object ErrorHandlers {
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer { it.printStackTrace() }
}
