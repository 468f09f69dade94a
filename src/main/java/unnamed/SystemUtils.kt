package unnamed

import android.content.res.Resources
import android.util.TypedValue

object SystemUtils {

    /** Applies [styleRes] to [theme] (replacing set values when [force]) and resolves [attr] in it. */
    @JvmStatic
    fun resolveThemeAttribute(
        theme: Resources.Theme,
        styleRes: Int,
        force: Boolean,
        attr: Int,
        resolveRefs: Boolean
    ): TypedValue {
        theme.applyStyle(styleRes, force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }
}
