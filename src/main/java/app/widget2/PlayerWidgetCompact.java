/*
 * Fills the compact player widget's RemoteViews from a Bundle of playback state and pushes the
 * result to the AppWidgetManager. The base constructor builds the views object once through
 * createRemoteViews. Every update call then changes that same object, so each branch of update
 * re-sets each control it uses instead of relying on earlier state. A song id of zero selects an
 * idle look in which every tap opens the launcher intent; any other id wires the playback
 * controls. Both paths end by drawing a background image from the bundled Song and pushing the
 * views again.
 */
package app.widget2;

import musicplayer.musicapp.playmusic.mp3player.R;
import strings.StringDecoder;
import app.widget.PendingIntents;
import app.widget.update.ImageLoader;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.widget.RemoteViews;

import dev.android.player.framework.data.model.Song;

public final class PlayerWidgetCompact extends SongWidgetBase {
    /**
     * Decoded once when the class loads, so it is ready before any constructor runs, and passed as
     * the action argument to every PendingIntents factory call in this class.
     */
    public static final String pendingAction = StringDecoder.decode("", "");

    public PlayerWidgetCompact(Context context) {
        super(context);
        // Wired here so the background responds to taps before the first update arrives; update
        // wires it again on both paths.
        views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
    }

    @Override
    public RemoteViews getRemoteViews() {
        return views;
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_layout);
    }

    @Override
    public void update(AppWidgetManager appWidgetManager, Bundle bundle, int widgetId) {

        // A missing entry reads as 0L, so a bundle without a song id takes the idle branch.
        long songId = bundle.getLong(StringDecoder.decode("", ""), 0L);

        if (songId == 0) {
            // A null bitmap clears each control icon left over from an earlier playing state,
            // because the same views object is reused across calls.
            views.setImageViewBitmap(R.id.widget_play_pause, null);
            views.setImageViewBitmap(R.id.widget_skip, null);
            views.setImageViewBitmap(R.id.widget_prev, null);
            views.setTextViewText(R.id.widget_title, context.getString(R.string.not_playing));
            views.setTextViewText(R.id.widget_text, "");

            views.setOnClickPendingIntent(R.id.widget_skip, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_prev, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_play_pause, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
        }
        else {
            // Default icons go in first; the play/pause icon is replaced further down once the
            // playing flag has been read.
            views.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_play_arrow_white_24dp);
            views.setImageViewResource(R.id.widget_skip, R.drawable.ic_skip_previous_white_24dp);
            views.setImageViewResource(R.id.widget_prev, R.drawable.ic_skip_next_white_24dp);

            views.setOnClickPendingIntent(R.id.widget_skip, PendingIntents.widgetUpdatePendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_prev, PendingIntents.widgetBroadcastPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_play_pause, PendingIntents.widgetControllerPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));

            String title = bundle.getString(StringDecoder.decode("", ""));
            // An empty or null title falls back to the not-playing string, so the title view never
            // keeps a stale track name.
            if (!TextUtils.isEmpty(title)) views.setTextViewText(R.id.widget_title, title);
            else  views.setTextViewText(R.id.widget_title, context.getString(R.string.not_playing));

            String text = bundle.getString(StringDecoder.decode("", ""));
            // A null text leaves the subtitle the view held after its previous update.
            if (text != null) views.setTextViewText(R.id.widget_text, text);

            // A missing boolean reads as false, which shows the play icon.
            views.setImageViewResource(R.id.widget_play_pause,
                    bundle.getBoolean(StringDecoder.decode("", "")) ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);

            // Publishes the controls before the background image is built below, so this path
            // updates the widget twice.
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        Song song = bundle.getParcelable(StringDecoder.decode("", ""));
        int pw = (int) context.getResources().getDimension(R.dimen.widget_album_cover_profile_width);
        int pr = (int) context.getResources().getDimension(R.dimen.widget_album_cover_profile_radius);
        // Square request of twice the width dimension; getDimension returns a float that the cast
        // truncates, e.g. 60.7 px becomes 60 and gives 120 x 120.
        Size coverProfileSize = new Size(pw * 2, pw * 2);
        // On the idle path the bundle may hold no Song, and getParcelable then returns null, which
        // is what loadBackground receives.
        views.setImageViewBitmap(R.id.widget_background, ImageLoader.loadBackground(context, song, coverProfileSize.getWidth(), coverProfileSize.getHeight(), pr));
        // On the idle path this is the only push, so the idle text, icons and intents first become
        // visible here.
        appWidgetManager.updateAppWidget(widgetId, views);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

    }
}
