package attrs

import android.content.res.Resources
import android.util.TypedValue
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

/** Reads theme attributes. */
object AttrUtils {
    /** Applies the theme style of [background] to [theme] and resolves [attr] in it. */
    @JvmStatic
    fun applyThemeAttribute(background: Background?, theme: Resources.Theme, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue {
        theme.applyStyle(ThemeManager.getThemeStyle(background), force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }

    /** The same as [applyThemeAttribute]. */
    fun resolveAttribute(background: Background?, theme: Resources.Theme, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue =
        applyThemeAttribute(background, theme, force, attr, resolveRefs)
}
