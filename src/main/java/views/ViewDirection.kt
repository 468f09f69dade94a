package views

import android.view.View

/** The view is laid out right to left. */
val View.isRtl: Boolean
    @JvmName("isLayoutRtl")
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun isRtl(view: View): Boolean = view.isRtl
