/*
 * Redraws every placed 4x1 widget from one intent, holding refreshmutex for the whole pass so
 * passes guarded by it never overlap.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

import app.widget2.PlayerWidgetWithArt
import app.widget.WidgetStates
import app.remote.CoroutineLauncher

import dev.android.player.app.business.desktop.StandardDesktopWidget4x1
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService

suspend fun StandardWidgetUpdateService.widget4x1UpdateCoroutine(intent: Intent) {
    try {
        refreshmutex.acquire()
        val extras = intent.getExtras()
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Ids are looked up by provider component, so only 4x1 instances are touched; with none
        // placed, nothing is drawn.
        for (appWidgetId in appWidgetManager.getAppWidgetIds(
            ComponentName(
                this,
                StandardDesktopWidget4x1::class.java
            )
        )) {
            // Each id gets its own stored state but a fresh PlayerWidgetWithArt builder, and all
            // ids share the same extras, which may be null.
            CoroutineLauncher.bind(this, WidgetStates.get(this).stateFor(appWidgetId), PlayerWidgetWithArt(this)).update(appWidgetManager, extras, appWidgetId)
        }
    } catch (e: Exception) {
        // One failing id ends the pass for the ids after it, and the error is only logged.
        e.printStackTrace()
    } finally {
        refreshmutex.release()
    }
}
