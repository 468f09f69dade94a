// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" on the main thread, after the load call has returned, as the SDK does. */
public final class NoFill {
    private NoFill() {
    }

    public static void report(AdLoadCallback<?> callback) {
        if (callback != null) {
            post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static void report(AdListener listener) {
        if (listener != null) {
            post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
