package app.errors

import io.reactivex.rxjava3.functions.Consumer

/** Prints the errors of a screen's stream. */
class ErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorHandler()
    }
}
