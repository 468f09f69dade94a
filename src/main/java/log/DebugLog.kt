package log

import android.util.Log

/** Debug messages of the background jobs. */
object DebugLog {
    @JvmStatic
    fun write(tag: String, message: String) {
        Log.d(tag, message)
    }
}
