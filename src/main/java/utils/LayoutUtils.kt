package utils

import android.view.View
import common.ResourceManager

/** The popup measures of EqualizerActivity, on ResourceManager as EqualizerActivityV2 uses it. */
object LayoutUtils {
    @JvmStatic
    fun measure(view: View): IntArray = ResourceManager.measure(view)

    @JvmStatic
    fun isRtl(view: View?): Boolean = view != null && ResourceManager.isRtl(view)
}
