package Pb

import java.util.Locale

/** Minified helpers that the decompiled callers call as G_2.x. */
object G_2 {
    /** Adds [other] to [first] as a suppressed exception. */
    @JvmStatic
    fun e(first: Throwable, other: Throwable) = first.addSuppressed(other)

    /** Calls [op], a function of two arguments, with [first] and [second]. */
    @JvmStatic
    fun C(op: Any?, first: Any?, second: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (op as (Any?, Any?) -> Any?).invoke(first, second)
    }

    /** A play position or duration of [ms] milliseconds as m:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun j(ms: Long): String {
        val totalSeconds = (ms / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
