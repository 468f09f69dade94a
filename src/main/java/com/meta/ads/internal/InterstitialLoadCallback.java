/*
 * Receives interstitial load results for a BaseCEAdInterstitial. On a load failure it calls the
 * superclass handler, passes the adapter tag joined to the event name to d_2.u().z, and reports
 * the error to the mediation load callback given at construction.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.play.core.appupdate.d_2;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BaseCEAdInterstitial interstitial;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public InterstitialLoadCallback(BaseCEAdInterstitial baseCEAdInterstitial, Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.interstitial = baseCEAdInterstitial;
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        d_2.u().z(this.interstitial.getTag() + ":onAdFailedToLoad");
        // The code comes from field a of the load error, the message is the tag, a colon and field
        // b, and the tag is also the domain, so tag T and message M give T:M.
        this.callback.onFailure(new AdError(loadAdError.a, this.interstitial.getTag() + ":" + loadAdError.b, this.interstitial.getTag(), null));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
