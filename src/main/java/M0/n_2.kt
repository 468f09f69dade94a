package M0

import android.util.Log

/** The minified name of media3's Log: [f] logs a warning. */
object n_2 {
    @JvmStatic
    fun f(message: String) {
        Log.w("Media3", message)
    }
}
