package units

import android.content.res.Resources

/** Converts dp to pixels with the system display density. */
object DisplayUnits {
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
