package helper

import android.os.Handler
import android.os.Looper

/** Runs a click action on the main thread after the current event has been handled. */
object ActionRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(action: () -> Unit) {
        handler.post(action)
    }
}
