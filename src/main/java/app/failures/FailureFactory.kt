package app.failures

import android.util.Log

/** Turns a failure into the reply a message channel sends back instead of a result. */
object FailureFactory {
    @JvmStatic
    fun create(error: Throwable): List<Any?> = listOf(
        error.javaClass.simpleName,
        error.toString(),
        "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)
    )
}
