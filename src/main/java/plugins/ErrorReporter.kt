package plugins

import android.util.Log
import strings.StringDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** Hands an error that no subscriber can take to RxJava's global error handler. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) = RxJavaPlugins.onError(error)

    /** Logs an error that a subscriber caught, with the message that [text] and [key] stand for (through the string decoder). */
    @JvmStatic
    fun log(text: String, key: String, error: Throwable) {
        Log.e(ErrorReporter::class.java.simpleName, StringDecoder.decode(text, key), error)
    }
}
