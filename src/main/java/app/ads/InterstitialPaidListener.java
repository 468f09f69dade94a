/*
 * Relays an interstitial ad's paid event to its InterstitialAdBase manager, tagged "INTERSTITIAL",
 * with the ad unit ID resolved from the stored context and a value read from the ad's response
 * info.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialAd interstitialAd;
    public final InterstitialAdBase manager;
    public final Context context;

    public InterstitialPaidListener(InterstitialAdBase interstitialAdBase, Context context, InterstitialAd interstitialAd) {
        this.manager = interstitialAdBase;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialAdBase interstitialAdBase = this.manager;
        Context context = this.context;
        String adUnitId = interstitialAdBase.getAdUnitId(context);
        ResponseInfo responseInfo = this.interstitialAd.getResponseInfo();
        // Unlike the banner listener, this does not check response info for null before calling
        // a(), so a null throws.
        interstitialAdBase.reportPaidEvent(context, adValue, adUnitId, responseInfo.a(), "INTERSTITIAL");
    }
}
