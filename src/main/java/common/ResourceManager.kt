/*
 * Measures a view at the size it wants and tells whether it is laid out right to left.
 */
package common

import android.view.View

object ResourceManager {
    /** The width and height [view] wants when unconstrained. */
    @JvmStatic
    fun measure(view: View): IntArray {
        // UNSPECIFIED lets the view pick any size.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }

    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
