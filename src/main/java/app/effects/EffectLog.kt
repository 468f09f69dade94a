package app.effects

import android.util.Log

/** Logs the audio effect events at the given android.util.Log priority. */
object EffectLog {
    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
