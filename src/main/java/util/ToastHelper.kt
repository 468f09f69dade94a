/*
 * Static shortcuts that pass analytics events and screen views on to two logging helpers, plus a
 * lookup of a dimension resource in whole pixels.
 */
package util

import android.content.Context
import analytics.EventTracker
import support.EventLogger

object ToastHelper {
    @JvmStatic
    fun track(event: String, value: String?) {
        EventLogger.logEvent(event, value)
    }

    /** Reports that the screen [screenName] was shown. */
    @JvmStatic
    fun trackPage(screenName: String) {
        EventTracker.logScreen(screenName)
    }

    @JvmStatic
    fun dimensionPixelSize(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
