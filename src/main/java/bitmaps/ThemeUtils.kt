/*
 * Resolves color values from theme attributes, wrapping a plain context in the app's current theme
 * when needed.
 */
package bitmaps

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import musicplayer.playmusic.audioplayer.themes.R
import musicplayer.playmusic.audioplayer.themes.ThemeManager

object ThemeUtils {

    fun resolveThemeColor(ctx: Context, attr: Int): Int {
        // A context that already is a ContextThemeWrapper keeps its own theme, and any other
        // context is wrapped with ThemeManager.themeResId.
        val themedContext = if (ctx is ContextThemeWrapper) ctx else {
            ContextThemeWrapper(ctx, ThemeManager.themeResId)
        }

        val tv = TypedValue()
        themedContext.theme.resolveAttribute(attr, tv, true)
        // resolveRefs is true, so a reference is followed to its final value; if the attribute is
        // not found, tv keeps its default data of 0.
        return tv.data
    }

    fun getAttrColor(ctx: Context, attr: Int): Int = theme.getAttrColor(ctx, attr)

    /** The theme's accent color (the default theme color). */
    fun accentColor(ctx: Context): Int = getDefaultThemeColor(ctx)

    fun getDefaultThemeColor(ctx: Context): Int {
        return resolveThemeColor(ctx, R.attr.bg_button)
    }
}
