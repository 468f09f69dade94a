/*
 * Drives the player widget that shows square album art beside the controls. Width and radius
 * dimensions are read once at the start and shared by the artwork and background sizes. A zero
 * song id selects an idle state that clears the icons and sends every tap to the launcher intent.
 * Any other id wires the playback, volume and like intents, chooses the like icon through
 * PlaylistRepository, and pushes the controls. Both paths then build rounded square artwork and a
 * wide background from the bundled Song and push once more.
 */
package app.widget2;

import musicplayer.musicapp.playmusic.mp3player.R;
import app.prefs.BitmapUtils;
import strings.StringDecoder;
import app.widget.PendingIntents;
import app.widget.update.ImageLoader;
import app.library.db.PlaylistRepository;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.widget.RemoteViews;

import dev.android.player.framework.data.model.Song;

public final class PlayerWidgetWithArt extends SongWidgetBase {
    /**
     * Decoded at class load and used as the action argument to every PendingIntents factory here.
     */
    public static final String pendingAction = StringDecoder.decode("", "");

    public PlayerWidgetWithArt(Context context) {
        super(context);
        // Lets the background respond to taps before the first update; update wires it again.
        views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
    }

    @Override
    public RemoteViews getRemoteViews() {
        return views;
    }

    @Override
    public RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_large_layout);
    }

    @Override
    public void update(AppWidgetManager appWidgetManager, Bundle bundle, int widgetId) {
        Context context = this.context;
        // Read before branching because both the artwork and the background sizes below derive
        // from these two values; the casts truncate fractional pixels.
        int w = (int) context.getResources().getDimension(R.dimen.widget_album_cover_profile_width);
        int r = (int) context.getResources().getDimension(R.dimen.widget_album_cover_profile_radius);
        // A missing song id reads as 0L and takes the idle path.
        long songId = bundle.getLong(StringDecoder.decode("", ""), 0L);

        if (songId == 0) {
            // Nulls clear icons that a previous playing update left on the reused views.
            views.setImageViewBitmap(R.id.widget_play_pause, null);
            views.setImageViewBitmap(R.id.widget_skip, null);
            views.setImageViewBitmap(R.id.widget_prev, null);
            views.setImageViewBitmap(R.id.widget_volume, null);
            views.setImageViewBitmap(R.id.widget_like, null);
            // Idle text is set explicitly so no earlier track name stays visible.
            views.setTextViewText(R.id.widget_title, context.getString(R.string.not_playing));
            views.setTextViewText(R.id.widget_text, "");

            views.setOnClickPendingIntent(R.id.widget_skip, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_prev, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_play_pause, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_volume, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_like, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));
        } else {
            // Baseline icons, with play/pause and like replaced below.
            views.setImageViewResource(R.id.widget_play_pause, R.drawable.ic_play_arrow_white_24dp);
            views.setImageViewResource(R.id.widget_skip, R.drawable.ic_skip_previous_white_24dp);
            views.setImageViewResource(R.id.widget_prev, R.drawable.ic_skip_next_white_24dp);
            views.setImageViewResource(R.id.widget_like, R.drawable.ic_add_playlist_white_24dp);
            views.setImageViewResource(R.id.widget_volume, R.drawable.ic_volume_up_white_24dp);

            views.setOnClickPendingIntent(R.id.widget_skip, PendingIntents.widgetUpdatePendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_prev, PendingIntents.widgetBroadcastPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_play_pause, PendingIntents.widgetControllerPendingIntent(context, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_volume, PendingIntents.newTaskActivityPendingIntent(context, pendingAction));
            // The like intent is the only one built from the bundle; the volume button opens the
            // new-task activity intent.
            views.setOnClickPendingIntent(R.id.widget_like, PendingIntents.favoriteStatusPendingIntent(context, bundle, pendingAction));
            views.setOnClickPendingIntent(R.id.widget_background, PendingIntents.wakeLauncherPendingIntent(context, pendingAction));

            // Chooses the added icon only when PlaylistRepository reports the bundled string as
            // contained.
            if (PlaylistRepository.containsSong(bundle.getString(StringDecoder.decode("", "")))) {
                views.setImageViewResource(R.id.widget_like, R.drawable.ic_added_to_library_white_24dp);
            }
            else views.setImageViewResource(R.id.widget_like, R.drawable.ic_add_playlist_white_24dp);

            // The playing path never writes the subtitle view, so it keeps the blank text the idle
            // path set or whatever it held before.
            String title = bundle.getString(StringDecoder.decode("", ""));
            // An empty or null title leaves the previous title text in place.
            if (!TextUtils.isEmpty(title)) views.setTextViewText(R.id.widget_title, title);

            // A missing boolean reads as false and shows the play icon.
            views.setImageViewResource(R.id.widget_play_pause,
                    bundle.getBoolean(StringDecoder.decode("", "")) ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);

            // Controls are pushed before the artwork work begins.
            appWidgetManager.updateAppWidget(widgetId, views);
        }


        // Null when the bundle has no Song, as on the idle path.
        Song song = bundle.getParcelable(StringDecoder.decode("", ""));

        // On failure the last successfully produced bitmap is kept.
        Bitmap large = null;
        try {
            // Artwork is requested, cropped and rounded as a w x w square with corner radius r.
            large = ImageLoader.loadArtwork(context, song, w, w);
            large = BitmapUtils.centerCrop(large, w, w);
            large = BitmapUtils.roundCorners(large, w, w, r);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null, which clears the cover, when loadArtwork throws before returning.
        views.setImageViewBitmap(R.id.widget_album_cover, large);
        // Four widths by one; e.g. w = 50 px gives a 200 x 50 background request.
        Size coverProfileSize = new Size(w * 4, w);
        views.setImageViewBitmap(R.id.widget_background, ImageLoader.loadBackground(context, song, coverProfileSize.getWidth(), coverProfileSize.getHeight(), r));
        // Final push with both images; on the idle path it is the only push.
        appWidgetManager.updateAppWidget(widgetId, views);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
