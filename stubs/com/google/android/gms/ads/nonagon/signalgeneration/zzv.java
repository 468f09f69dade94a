// Stand-in for an internal class of the Google Mobile Ads SDK, which no registry here serves.
// Holds only the members that the app code calls; it loads and shows no ad.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

/** Reports the ad signal generator's events; with no SDK here, nothing is sent. */
public final class zzv {
    private zzv() {
    }

    @SafeVarargs
    public static void d(Object reporter, String event, Pair<String, String>... params) {
    }
}
