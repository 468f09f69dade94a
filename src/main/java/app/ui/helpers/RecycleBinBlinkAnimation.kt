package app.ui.helpers

import android.view.View
import app.prefs.ViewEffects
import bitmaps.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Flashes the recycle-bin entry's background after the settings screen scrolled to it (as [TriggerBlinkAnimationLambda] does for the backup entry). */
class RecycleBinBlinkAnimation(private val view: View, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        ViewEffects.flashBackgroundColor(view, ThemeUtils.getDefaultThemeColor(view.context))
    }
}
