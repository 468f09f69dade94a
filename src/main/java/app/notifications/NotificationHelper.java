/*
 * Cancels one fixed notification through a NotificationManagerHelper built from the given context,
 * then writes a line to the FileLogger. It also exposes a singleton and two decoded label
 * constants.
 */
package app.notifications;

import notification.NotificationManagerHelper;
import app.prefs.FileLogger;
import strings.StringDecoder;

import android.content.Context;

public final class NotificationHelper {




    public final static NotificationHelper INSTANCE = new NotificationHelper();

    public NotificationHelper() {
    }

    public static final String primaryLabel = StringDecoder.decode("", "");
    public static final String secondaryLabel = StringDecoder.decode("", "");

    public static void dismissNotification(Context context) {
        // The one-argument form passes a null helper. The two-argument form never reads that
        // parameter.
        dismissNotification(null, context);
    }

    public static void dismissNotification(NotificationHelper helper,Context context) {
        NotificationManagerHelper manager = new NotificationManagerHelper(context);
        // notification id 20004, no tag
        manager.getNotificationManager().cancel(null, 20004);
        // The log line is written after the cancel call, so it is only reached if cancelling does
        // not throw.
        FileLogger.getInstance(context).log(StringDecoder.decode("", ""));
    }
}
