package app.ui.helpers

import android.view.View
import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsRecycleBinView
import theme.getDefaultThemeColor
import utils.flashBackgroundColor

internal suspend fun SettingsRecycleBinView.triggerBlinkAnimation() {
    delay(500)
    val view: View = binding.rootLayout
    val context = context
    val color = getDefaultThemeColor(context)
    flashBackgroundColor(view, color)
}
