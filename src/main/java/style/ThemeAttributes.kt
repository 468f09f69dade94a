package style

import android.content.res.Resources
import android.util.TypedValue
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

object ThemeAttributes {
    /** Resolves [attr] in [theme] once the style of [background] is applied to it. */
    @JvmStatic
    fun resolve(background: Background?, theme: Resources.Theme, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue {
        theme.applyStyle(ThemeManager.themeResIdFor(background), force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }

    /** Resolves [attr] in [theme] once the theme style [styleResId] is applied to it. */
    @JvmStatic
    fun resolve(theme: Resources.Theme, styleResId: Int, force: Boolean, attr: Int, resolveRefs: Boolean): TypedValue {
        theme.applyStyle(styleResId, force)
        val value = TypedValue()
        theme.resolveAttribute(attr, value, resolveRefs)
        return value
    }
}
