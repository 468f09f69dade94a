// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/** The SDK's log. */
public class zzo {
    public static void a(String message) {
        Log.i("Ads", message);
    }

    public static void c() {
    }
}
