package utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

object DrawableUtils {
    /** [background] with [foreground] drawn over it; either may be missing. */
    @JvmStatic
    fun mergeDrawables(background: Drawable?, foreground: Drawable?): Drawable? {
        val layers = listOfNotNull(background, foreground)
        return when (layers.size) {
            0 -> null
            1 -> layers[0]
            else -> LayerDrawable(layers.toTypedArray())
        }
    }
}
