/*
 * Loads an interstitial ad on whichever thread runs this task, using the context, ad unit id,
 * request and callback fixed at construction. The load result reaches the caller only through the
 * callback. An IllegalStateException thrown while starting the load goes to zcaq's handler under
 * the "InterstitialAd.load" tag instead of escaping run; other exceptions still propagate.
 */
package ads.load;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzcaq;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final InterstitialAdLoadCallback callback;

    public InterstitialLoadTask(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    public final void run() {
        InterstitialAdLoadCallback callback = this.callback;
        AdRequest adRequest = this.adRequest;
        Context context = this.context;
        String str = this.adUnitId;
        try {
            new zzbtd(context, str).zza(adRequest.a, callback);
        } catch (IllegalStateException e) {
            zzcaq.zza(context).zzh(e, "InterstitialAd.load");
        }
    }
}
