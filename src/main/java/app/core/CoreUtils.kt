package app.core

import android.content.Context

object CoreUtils {
    @JvmStatic
    fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        if (cause !== suppressed) cause.addSuppressed(suppressed)
    }

    /** Whether the ad [entry] of [placement] may be used; no entry is switched off on the device. */
    @JvmStatic
    fun isEnabled(context: Context, placement: String, entry: String): Boolean = true
}
