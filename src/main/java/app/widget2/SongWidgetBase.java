/*
 * Holds the context and the single RemoteViews each widget subclass builds once and then changes
 * on every update.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

public abstract class SongWidgetBase {
    public final Context context;
    public final RemoteViews views;
    public SongWidgetBase(Context context) {
        this.context = context;
        // createRemoteViews runs here, before any subclass constructor body, so overrides should
        // use only the argument and static state.
        views = createRemoteViews(context);
    }

    public abstract RemoteViews getRemoteViews();

    public abstract RemoteViews createRemoteViews(Context context);

    public abstract void update(AppWidgetManager appWidgetManager, Bundle bundle, int widgetId);
}
