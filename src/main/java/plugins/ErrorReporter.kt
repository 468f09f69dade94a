package plugins

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** Hands an error that no subscriber can take to RxJava's global error handler. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) = RxJavaPlugins.onError(error)
}
