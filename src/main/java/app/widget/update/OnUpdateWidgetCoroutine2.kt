/*
 * Runs the 4x1 widget refresh on the IO dispatcher; the calling coroutine suspends until that
 * whole pass returns.
 */
package app.widget.update

import android.content.Intent

import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StandardWidgetUpdateService.onUpdateWidgetCoroutine2(intent: Intent) {
    withContext(Dispatchers.IO) {
        widget4x1UpdateCoroutine(intent)
    }
}
