/*
 * Converts dp to pixels by system density, rounding to nearest: 10 dp at density 2.75 gives 28.
 */
package display

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
