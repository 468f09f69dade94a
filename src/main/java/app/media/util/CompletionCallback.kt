package app.media.util

import android.util.Log

/** Logs what a finished piece of work reports. */
object CompletionCallback {
    @JvmStatic
    fun log(message: String?) {
        Log.d("CompletionCallback", message ?: "")
    }
}
