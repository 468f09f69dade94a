package dimens

import android.content.res.Resources

object DimensUtils {
    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
