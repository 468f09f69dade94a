package cache;

import android.app.NotificationChannel;

/** Notification channel setting used by the playback notification. */
public final class DownloadCache {
    /** Hides the app icon badge for the channel's notifications. */
    public static void applyToChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
