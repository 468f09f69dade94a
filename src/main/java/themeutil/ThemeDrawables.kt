/*
 * Turns the theme's window background into a drawable, and falls back to black when the value is
 * neither a colour nor a drawable that can be loaded.
 */
package themeutil

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeDrawables {
    /** The window background of the context's theme. */
    @JvmStatic
    fun background(context: Context): Drawable {
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)) {
            // With resolveRefs true the reference is already followed, so a colour type means data
            // holds the ARGB value itself.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ColorDrawable(value.data)
            }
            if (value.resourceId != 0) {
                ContextCompat.getDrawable(context, value.resourceId)?.let { return it }
            }
        }
        // Reached when the attribute is unset or the drawable resource cannot be loaded.
        return ColorDrawable(Color.BLACK)
    }
}
