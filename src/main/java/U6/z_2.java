package U6;

import android.content.Intent;

import com.google.firebase.messaging.MessagingAnalytics;

/** The minified name of firebase-messaging's analytics: b(intent) logs that a notification arrived. */
public final class z_2 {
    private z_2() {
    }

    public static void b(Intent intent) {
        MessagingAnalytics.logNotificationReceived(intent);
    }
}
