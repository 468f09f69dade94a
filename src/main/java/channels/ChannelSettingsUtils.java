package channels;

import android.app.Notification;
import android.app.NotificationChannel;

/** Notification channel setting used by the playback notification. */
public final class ChannelSettingsUtils {
    /** Shows the channel's notifications in full on the lock screen. */
    public static void applySettings(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
