/*
 * Loads the stored theme background as a bitmap fitted to the screen, reading the screen size
 * again from the app-wide context on every invoke.
 */
package app.glide2

import app.AppContextHolder
import app.prefs.ScreenUtils
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background

class CropBitmapLambda(
    private val background: Background,
) {
    fun invoke(): Any? {
        val screenSize =
            ScreenUtils.screenSize(AppContextHolder.context)
        return ThemeManager.loadBackgroundBitmap(
            background,
            false,
            screenSize,
        )
    }
}
