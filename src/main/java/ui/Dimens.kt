package ui

import androidx.fragment.app.Fragment

/** Dimension resources in pixels, read through a fragment (0 while it has no context). */
object Dimens {
    @JvmStatic
    fun getPx(resId: Int, fragment: Fragment): Int =
        fragment.context?.resources?.getDimensionPixelSize(resId) ?: 0

    @JvmStatic
    fun pixelSize(resId: Int, fragment: Fragment): Int = getPx(resId, fragment)
}
