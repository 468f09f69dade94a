/*
 * Runs the 4x4 refresh on the IO dispatcher by building a task from this service and the intent
 * and calling execute.
 */
package app.widget.update

import android.content.Intent

import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StandardWidgetUpdateService.onUpdateWidgetCoroutine4(intent: Intent) {
    withContext(Dispatchers.IO) {
        Widget4x4UpdateTask(this@onUpdateWidgetCoroutine4, intent).execute()
    }
}
