package Aa

import androidx.fragment.app.Fragment

/** The dimension [resId] of the fragment's resources, in whole pixels. */
fun getDimensionPixelSize(resId: Int, fragment: Fragment): Int =
    fragment.resources.getDimensionPixelSize(resId)
