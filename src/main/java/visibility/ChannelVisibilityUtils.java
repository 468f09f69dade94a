package visibility;

import android.app.NotificationChannel;

/** Notification channel setting used by the playback notification (API 29+). */
public final class ChannelVisibilityUtils {
    /** Keeps the channel's notifications out of bubbles. */
    public static void applyVisibility(NotificationChannel channel) {
        channel.setAllowBubbles(false);
    }
}
