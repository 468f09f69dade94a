package app.theme

import android.content.Context
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/** Sets the theme of the saved background on a screen's context. */
object ThemeApplier {
    @JvmStatic
    fun applyTheme(context: Context) {
        context.setTheme(ThemeManager.themeResIdFor(ThemeManager.getSavedBackground()))
    }
}
