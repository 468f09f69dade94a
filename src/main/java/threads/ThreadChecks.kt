package threads

import android.os.Looper
import android.util.Log

/** Checks of the thread the code runs on. */
object ThreadChecks {
    /** Logs when called on the main thread, where blocking work must not run. */
    @JvmStatic
    fun checkBackgroundThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Log.e("ThreadChecks", "Must not be called on the main thread")
        }
    }
}
