/*
 * Refreshes every placed 4x4 player widget in one pass while holding the service's sizeChannel. It
 * reads the start intent's extras once and finds all widget ids. For each id it builds that
 * widget's state and a new PlayerWidgetLarge, then binds and updates them through
 * CoroutineLauncher.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.remote.CoroutineLauncher
import app.widget.WidgetStates
import app.widget2.PlayerWidgetLarge
import dev.android.player.app.business.desktop.StandardDesktopWidget4x4
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService

class Widget4x4UpdateTask(
    private val service: StandardWidgetUpdateService,
    private val serviceIntent: Intent
) {
    suspend fun execute() {
        try {
            service.sizeChannel.acquire()
            val intentExtras = serviceIntent.extras
            val appWidgetManager = AppWidgetManager.getInstance(service)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(service, StandardDesktopWidget4x4::class.java)
            )
            // With no placed widgets the loop does nothing, and the channel is still released.
            appWidgetIds.forEach { widgetId ->
                val state = WidgetStates.forContext(service).stateFor(widgetId)
                val widget = PlayerWidgetLarge(service)
                CoroutineLauncher
                    .bind(service, state, widget)
                    .update(appWidgetManager, intentExtras, widgetId)
            }
        } catch (ex: Exception) {
            // A failure ends the pass for any remaining widgets; the error is only printed.
            ex.printStackTrace()
        } finally {
            service.sizeChannel.release()
        }
    }
}
