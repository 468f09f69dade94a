package log

import android.util.Log

/** Debug messages of the player screens. */
object MLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
