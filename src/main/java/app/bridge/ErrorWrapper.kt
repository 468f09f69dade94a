package app.bridge

import android.util.Log

/** The reply a platform channel sends back for an error: its message, its class name and its stack trace. */
object ErrorWrapper {
    @JvmStatic
    fun wrap(error: Throwable): List<Any?> =
        listOf(error.toString(), error.javaClass.simpleName, Log.getStackTraceString(error))
}
