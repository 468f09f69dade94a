package logging

import android.util.Log
import strings.StringDecoder

/** Writes an error that a stream or callback ended with to the Android log under a hidden tag. */
object ErrorLogger {
    @JvmStatic
    fun logError(data: String, key: String, error: Throwable?) {
        Log.e(StringDecoder.decode(data, key), error?.message, error)
    }
}
