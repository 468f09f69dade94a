package app.splash

import android.app.Activity
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/** Sets the theme of the saved background on [activity]; [recreate] shows it at once. */
class ThemeApplier(private val activity: Activity) {
    fun applyTheme(recreate: Boolean) {
        activity.setTheme(ThemeManager.themeResIdFor(ThemeManager.getSavedBackground()))
        if (recreate) {
            activity.recreate()
        }
    }
}
