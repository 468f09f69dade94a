/*
 * Base for home-screen widgets that subclasses finish by supplying an options handler and a fresh
 * widget state. onReceive sends one specific action to updateOptions and lets every other intent
 * through normal dispatch. It then redraws the widget named in the intent from its saved size and
 * either schedules work on the bound player service or binds to it. Size bounds reported by the
 * launcher are stored as JSON in the WidgetStates preferences, keyed by widget id. onDeleted
 * removes those same keys, so the redraw path always reads the latest saved size.
 */
package app.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.async.BRActivityEmitContinuation
import app.util4.ConfigurableFunction
import app.model.IntQuintuple
import androidx.core.content.ContextCompat
import app.prefs.DeviceStorageUtils
import app.remote.CoroutineLauncher
import app.text.StringUtils
import app.widget2.SongWidgetBase
import org.json.JSONObject
import player2.PlayerServiceClient
import strings.StringDecoder

abstract class BaseWidgetProvider : AppWidgetProvider() {

    /**
     * Runs in place of the normal dispatch and redraw when the action matches. It receives the
     * intent's extras, which may be null.
     */
    abstract fun updateOptions(context: Context, bundle: Bundle?)

    /**
     * Called on every single-widget redraw in onReceive, so each redraw builds from a new state
     * object.
     */
    abstract fun createState(context: Context): SongWidgetBase

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        StringDecoder.decode("", "")
        intent.toString()
        // A null intent goes only to the superclass; no redraw or service work happens.
        if (intent == null) {
            super.onReceive(context, intent)
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val action = intent.action
        // A matching action is handled by updateOptions alone and returns before super, the redraw
        // and the service binding.
        if (action != null && StringUtils.matches(action, StringDecoder.decode("", ""), false)) {
            updateOptions(context, intent.extras)
            return
        }

        // The superclass dispatch runs first, so the standard update, delete and options callbacks
        // fire before the single-widget redraw below.
        super.onReceive(context, intent)

        // -1 marks a missing id extra; such intents skip the redraw but still reach the service
        // handling.
        val appWidgetId = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        if (appWidgetId != -1) {
            val widgetSize = WidgetStates.get(context).stateFor(appWidgetId)
            val updateViews = CoroutineLauncher.buildViews(context, widgetSize, createState(context)).toRemoteViews()
            appWidgetManager.updateAppWidget(appWidgetId, updateViews)
        }

        // When the service is already bound, the async task runs and binding is skipped. Binding
        // is attempted only when the service reference is null.
        if (PlayerServiceClient.service != null) {
            BRActivityEmitContinuation.runAsync(ConfigurableFunction(2))
            return
        }

        val readPermission = DeviceStorageUtils.getMediaReadPermission()
        // Binding happens only once media read access is granted. Without it the widget keeps
        // whatever was just drawn.
        if (ContextCompat.checkSelfPermission(context, readPermission) == PackageManager.PERMISSION_GRANTED) {
            val app = context.applicationContext as Application
            PlayerServiceClient.bindToService(app)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // These zeros stay when newOptions is null, and a record of all zeros is still saved.
        var minWidth = 0
        var minHeight = 0
        var maxWidth = 0
        var maxHeight = 0

        if (newOptions != null) {
            // Bundle.getInt yields 0 for a missing key, so absent bounds are stored as 0.
            minWidth = newOptions.getInt(StringDecoder.decode("", ""))
            minHeight = newOptions.getInt(StringDecoder.decode("", ""))
            maxWidth = newOptions.getInt(StringDecoder.decode("", ""))
            maxHeight = newOptions.getInt(StringDecoder.decode("", ""))
        }

        val dims = IntQuintuple(appWidgetId, minWidth, minHeight, maxWidth, maxHeight)
        StringDecoder.decode("", "")
        toString()
        StringDecoder.decode("", "")
        dims.toString()

        val densityDpi = context.resources.displayMetrics.densityDpi
        val density = context.resources.displayMetrics.density
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        // The key is the decimal widget id, so widget 42 uses "42", and a later size change
        // replaces the earlier JSON.
        WidgetStates.get(context).preferences.edit().apply {
            val widgetId = appWidgetId.toString()
            val widgetSizeJson = JSONObject().apply {
                // If a put throws, the stack trace is printed and the partly filled object is
                // still saved.
                try {
                    put(StringDecoder.decode("", ""), appWidgetId)
                    put(StringDecoder.decode("", ""), minWidth)
                    put(StringDecoder.decode("", ""), minHeight)
                    put(StringDecoder.decode("", ""), maxWidth)
                    put(StringDecoder.decode("", ""), maxHeight)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.toString()
            putString(widgetId, widgetSizeJson)
            apply()
        }
    }

    /**
     * Each deleted id gets its own edit and apply, which drops that id's saved size record.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            WidgetStates.get(context).preferences.edit().apply {
                val widgetId = appWidgetId.toString()
                remove(widgetId)
                apply()
            }
        }
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }
}
