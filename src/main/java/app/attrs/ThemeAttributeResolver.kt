package app.attrs

import android.content.res.Resources
import android.util.TypedValue
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

/** Reads a theme attribute as it stands in the style that goes with a background. */
object ThemeAttributeResolver {
    @JvmStatic
    fun applyThemeAttribute(
        background: Background?,
        theme: Resources.Theme,
        force: Boolean,
        attr: Int,
        resolveRefs: Boolean
    ): TypedValue {
        theme.applyStyle(ThemeManager.themeResIdFor(background), force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }
}
