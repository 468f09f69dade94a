package app.notification;

import android.app.NotificationChannel;

/**
 * Helper methods for configuring {@link NotificationChannel}s.
 */
public final class NotificationChannelHelper {

    /**
     * Lets notifications posted to this channel appear as bubbles.
     */
    public static void enableBubbles(NotificationChannel channel) {
        channel.setAllowBubbles(true);
    }
}
