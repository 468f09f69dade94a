// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class zzeh {
    public static void zzc(String tag, String message) {
        Log.i(tag, message);
    }
}
