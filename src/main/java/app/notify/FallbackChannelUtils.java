package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import dev.android.player.widget.misc.MusicWebView;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Utilities for the fallback notification channel, broadcast receivers, method handles and other API helpers.
 */
public final class FallbackChannelUtils {

    /** Retrieves the FCM fallback notification channel. */
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /** Registers a null receiver (not exported) and returns the current sticky intent, if any. */
    public static Intent registerNullReceiver(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, 4);
    }

    /** Creates a special method handle for the given method with a fixed caller class. */
    public static MethodHandle createSpecialMethodHandle(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, invoke.SpecialCaller.class);
    }

    /** Disables vibration on the specified notification channel. */
    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** Clears the output configuration in bitmap decoding options. */
    public static void clearConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /** Sets the WebView renderer priority to important (2), not waived when the view is not visible. */
    public static void setWebViewRendererPolicy(MusicWebView webView) {
        webView.setRendererPriorityPolicy(2, false);
    }

    /** Waits for the process up to the given number of milliseconds. */
    public static boolean waitForProcess(Process process, long timeout) throws InterruptedException {
        return process.waitFor(timeout, TimeUnit.MILLISECONDS);
    }

    /** Retrieves the offline notification channel. */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }
}
