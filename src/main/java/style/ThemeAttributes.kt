package style

import android.content.res.Resources
import android.util.TypedValue
import musicplayer.playmusic.audioplayer.themes.ThemeManager

object ThemeAttributes {
    /** Resolves [attr] in [theme] once the app's current theme style is applied to it. */
    @JvmStatic
    fun resolve(background: Any?, theme: Resources.Theme, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue {
        theme.applyStyle(ThemeManager.themeResId, force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }
}
