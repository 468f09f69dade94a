package app.theme

import android.content.res.Resources
import android.util.TypedValue
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

/** Resolves [attrId] in [theme] with the style that goes with this background applied. */
fun Background.applyThemeAttribute(theme: Resources.Theme, force: Boolean, attrId: Int, resolveRefs: Boolean): TypedValue {
    theme.applyStyle(ThemeManager.themeResIdFor(this), force)
    val value = TypedValue()
    theme.resolveAttribute(attrId, value, resolveRefs)
    return value
}
