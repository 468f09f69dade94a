package app.ui.helpers

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Makes [view] blink a few times, to point the user at it after the settings screen scrolled to it. */
class RecycleBinBlinkAnimation(private val view: View, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repeat(3) {
            view.animate().alpha(0.3f).setDuration(BLINK_MS).start()
            delay(BLINK_MS)
            view.animate().alpha(1f).setDuration(BLINK_MS).start()
            delay(BLINK_MS)
        }
    }

    companion object {
        private const val BLINK_MS = 250L
    }
}
