package app.ui.helpers

import android.view.View
import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsRecycleBinView
import bitmaps.ThemeUtils.getDefaultThemeColor
import app.prefs.ViewEffects.flashBackgroundColor

internal suspend fun SettingsRecycleBinView.triggerBlinkAnimation() {
    delay(500)
    val view: View = binding.rootView
    val context = context
    val color = getDefaultThemeColor(context)
    flashBackgroundColor(view, color)
}
