package app.utils

import android.content.Context

/** Dimension resources. */
object DimensionUtils {
    /** The dimension [resId] of [context] in whole pixels. */
    @JvmStatic
    fun getDimenPx(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
