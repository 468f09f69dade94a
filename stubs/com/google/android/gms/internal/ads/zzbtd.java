// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The SDK's interstitial loader: reports "no fill". */
public final class zzbtd {
    public zzbtd(Context context, String adUnitId) {
    }

    public void zza(Object request, InterstitialAdLoadCallback callback) {
        NoFill.report(callback);
    }
}
