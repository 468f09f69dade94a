package app.remote

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import app.model.IntQuintuple
import app.widget2.SongWidgetBase

/** Puts a home-screen widget together with the size stored for it, for an update or for its views. */
object CoroutineLauncher {

    class WidgetViews(val context: Context, val size: IntQuintuple?, val widget: SongWidgetBase) {
        fun update(appWidgetManager: AppWidgetManager, extras: Bundle?, appWidgetId: Int) {
            widget.update(appWidgetManager, extras ?: Bundle(), appWidgetId)
        }

        fun toRemoteViews(): RemoteViews = widget.remoteViews
    }

    @JvmStatic
    fun bind(context: Context, size: IntQuintuple?, widget: SongWidgetBase): WidgetViews =
        WidgetViews(context, size, widget)

    @JvmStatic
    fun buildViews(context: Context, size: IntQuintuple?, widget: SongWidgetBase): WidgetViews =
        bind(context, size, widget)
}
