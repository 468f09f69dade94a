/*
 * Receives the outcome of an Ad Manager interstitial load for a BaseCEAdxInterstitial. On failure,
 * it passes "tag:onAdFailedToLoad" to d_2.u().z and reports a rewrapped AdError to the
 * MediationAdLoadCallback given at construction.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.play.core.appupdate.d_2;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    /**
     * Also exposed to AdxInterstitialContentCallback, which reads the adapter's tag and mediation
     * callback from here.
     */
    public final BaseCEAdxInterstitial interstitial;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public InterstitialLoadCallback(BaseCEAdxInterstitial interstitial, Context context, MediationAdLoadCallback callback) {
        this.interstitial = interstitial;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd ad) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        d_2.u().z(this.interstitial.getTag() + ":onAdFailedToLoad");
        // Same code, with the tag as domain and message "tag:original"; for example, tag "I" and
        // message "Timeout" give "I:Timeout". There is no cause.
        AdError error = new AdError(adError.getCode(), this.interstitial.getTag() + ":" + adError.getMessage(), this.interstitial.getTag(), null);
        this.callback.onFailure(error);
    }
}
