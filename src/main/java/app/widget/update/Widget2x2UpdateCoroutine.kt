/*
 * Redraws every placed 2x2 widget from one intent, holding updateMutex for the whole pass so
 * passes guarded by it never overlap.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

import app.widget2.PlayerWidgetCompact
import app.widget.WidgetStates
import app.remote.CoroutineLauncher

import dev.android.player.app.business.desktop.StandardDesktopWidget2x2
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService

suspend fun StandardWidgetUpdateService.widget2x2UpdateCoroutine(intent: Intent) {
    try {
        updateMutex.acquire()
        val extras = intent.extras
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Ids are looked up by provider component, so only 2x2 instances are touched; with none
        // placed, nothing is drawn.
        for (appWidgetId in appWidgetManager.getAppWidgetIds(
            ComponentName(
                this,
                StandardDesktopWidget2x2::class.java
            )
        )) {
            // Each id gets its own stored state but a fresh PlayerWidgetCompact builder, and all
            // ids share the same extras, which may be null.
            CoroutineLauncher.bind(this, WidgetStates.get(this).stateFor(appWidgetId), PlayerWidgetCompact(this)).update(appWidgetManager, extras, appWidgetId)
        }
    } catch (e: Exception) {
        // One failing id ends the pass for the ids after it, and the error is only logged.
        e.printStackTrace()
    } finally {
        updateMutex.release()
    }
}
