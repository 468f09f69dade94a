package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

/**
 * Utilities for notification channel management, broadcast receivers, and bitmap decoding.
 */
public final class ChannelReceiverUtils {

    /** Retrieves the availability notification channel. */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    /** Disables sound on the specified notification channel. */
    public static void disableSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    /** Registers the receiver with flag 4, which marks it as not exported. */
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    /** Clears the output color space in bitmap decoding options. */
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /** Enables the badge on the specified notification channel. */
    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
