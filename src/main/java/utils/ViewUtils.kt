package utils

import android.content.Context

object ViewUtils {
    /** The popup's distance from the anchor's edge: 10dp, as EqualizerActivityV2 places its preset popup. */
    @JvmStatic
    fun getPopupOffset(context: Context): Int = (10.0f * context.resources.displayMetrics.density + 0.5f).toInt()
}
