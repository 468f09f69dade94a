package graphics

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

object DrawableUtils {
    /** [base] with [overlay] drawn over it; either may be missing. */
    @JvmStatic
    fun combine(base: Drawable?, overlay: Drawable?): Drawable? = when {
        base == null -> overlay
        overlay == null -> base
        else -> LayerDrawable(arrayOf(base, overlay))
    }
}
