/*
 * Walks a context down its chain of base contexts until one is an Activity; null, or a chain that
 * ends in a non-wrapper, gives null.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity behind a rate dialog's context. */
object RateListener {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
