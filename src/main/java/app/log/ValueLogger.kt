package app.log

import android.util.Log

/** Writes a value that a step produced (a count, a result) to the Android log. */
object ValueLogger {
    private const val TAG = "ValueLogger"

    @JvmStatic
    fun logValue(value: Any?) {
        Log.d(TAG, value.toString())
    }
}
