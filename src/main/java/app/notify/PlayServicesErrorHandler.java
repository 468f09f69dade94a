/*
 * Runs on the calling thread's looper, or the main looper if that thread has none. A message with
 * what equal to 1 checks Play services availability; for a few error codes the code and an
 * optional pending intent are passed to g on the same availability object.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.base.zao;

/**
 * Handler that checks Google Play services availability and reports user-resolvable errors.
 */
@SuppressLint("HandlerLeak")
public final class PlayServicesErrorHandler extends zao {

    public final GoogleApiAvailability availability;

    public final Context appContext;

    public PlayServicesErrorHandler(GoogleApiAvailability availability, Context context) {
        // Looper.myLooper() returns null on a thread that never prepared a looper, so that case
        // falls back to the main looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Holding the application context keeps the handler from referencing a short-lived context
        // such as an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        int resultCode = msg.what;

        // Any what other than 1 returns without checking availability.
        if (resultCode != 1) {
            int logLength = String.valueOf(resultCode).length();
            new StringBuilder(logLength + 39);
            return;
        }

        int realClientVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Uses the version code built into the client library as the minimum the installed
        // services must meet.
        int errorCode = availability.isGooglePlayServicesAvailable(appContext, realClientVersion);

        // Only codes 1, 2, 3 and 9 are passed on; 0 and any other code end here.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9) {
            Intent resolutionIntent = availability.getErrorResolutionIntent(appContext, errorCode, "");

            // When no resolution intent exists, null goes in place of a pending intent.
            availability.g(
                    appContext,
                    errorCode,
                    resolutionIntent == null ? null : PendingIntent.getActivity(appContext, 0, resolutionIntent, 201326592));
        }
    }
}
