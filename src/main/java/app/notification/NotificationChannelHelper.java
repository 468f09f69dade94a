package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Helper methods for configuring {@link NotificationChannel}s.
 */
public final class NotificationChannelHelper {

    /**
     * A channel of high importance with the given id and name.
     */
    public static NotificationChannel createChannel(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Lets notifications posted to this channel appear as bubbles.
     */
    public static void enableBubbles(NotificationChannel channel) {
        channel.setAllowBubbles(true);
    }
}
