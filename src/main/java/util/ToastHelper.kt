package util

import android.content.Context
import support.EventLogger

object ToastHelper {
    @JvmStatic
    fun track(event: String, value: String?) {
        EventLogger.logEvent(event, value)
    }

    @JvmStatic
    fun dimensionPixelSize(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
