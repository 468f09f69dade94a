package com.google.android.play.core.appupdate

/** Converts sizes given in dp to whole pixels, as [d_2.r] does. */
object SizeConverter {
    @JvmStatic
    fun toPx(dp: Int): Int = d_2.r(dp)
}
