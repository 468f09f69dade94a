package crash

import android.content.Context

/** The app's uncaught-exception handler: hands the crash on to the handler that was installed before it. */
class CrashHandler : Thread.UncaughtExceptionHandler {
    var extras: HashMap<String, String> = HashMap()
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    var context: Context? = null

    override fun uncaughtException(t: Thread, e: Throwable) {
        defaultHandler?.uncaughtException(t, e)
    }
}
