package app.log

import android.util.Log
import strings.StringDecoder

object LogUtils {
    /** Logs [error] under the decoded (data, key) tag. */
    @JvmStatic
    fun logError(data: String, key: String, error: Throwable) {
        Log.e(StringDecoder.decode(data, key), error.message, error)
    }
}
