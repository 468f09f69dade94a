/*
 * Static entry points for the screens. Event and screen logging go straight to EventTracker, and
 * dimension lookups read the resources of the given context or view. The pixel-size form rounds to
 * whole pixels.
 */
package helper

import android.content.Context
import android.view.View
import analytics.EventTracker

/** Event logging and dimension lookups as the screens call them. */
object AppHelper {
    @JvmStatic
    fun logEvent(event: String, label: String?) = EventTracker.logEvent(event, label)

    @JvmStatic
    fun logScreen(screenName: String) = EventTracker.logScreen(screenName)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimension(resId: Int, view: View): Float = view.resources.getDimension(resId)
}
