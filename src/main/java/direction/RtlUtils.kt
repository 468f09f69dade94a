package direction

import android.content.Context
import android.view.View

object RtlUtils {
    /** Whether [context]'s configuration lays text out right to left. */
    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
