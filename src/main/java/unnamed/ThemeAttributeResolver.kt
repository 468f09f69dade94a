package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** Reads a theme attribute after applying a style to the theme. */
object ThemeAttributeResolver {
    @JvmStatic
    fun resolve(theme: Resources.Theme, styleRes: Int, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue {
        theme.applyStyle(styleRes, force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }
}
