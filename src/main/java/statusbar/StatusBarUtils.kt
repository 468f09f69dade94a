package statusbar

import android.content.Context

/** The status bar's size. */
object StatusBarUtils {
    /** The height of the status bar in pixels, or 0 when unknown. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
