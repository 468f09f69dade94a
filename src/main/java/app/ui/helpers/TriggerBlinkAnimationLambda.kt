/*
 * Coroutine body that waits half a second, then flashes the backup settings view's root background
 * with the default theme color.
 */
package app.ui.helpers

import app.prefs.ViewEffects
import bitmaps.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView

class TriggerBlinkAnimationLambda(
    val view: SettingBackupView,
    val unused: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, the flash never happens.
        delay(500L)
        val root = view.binding.root
        val context = view.context
        val color = ThemeUtils.getDefaultThemeColor(context)
        ViewEffects.flashBackgroundColor(root, color)
    }
}
