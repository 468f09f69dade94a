/*
 * Abstract base for interstitial mediation adapters. It holds the loaded ad and the interstitial
 * callback that the content callbacks read through the load callback to report open, close,
 * failure, impression and click events.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseCEAdxInterstitial extends BaseCEAdapter implements MediationInterstitialAd {

    private AdManagerInterstitialAd interstitialAd;


    /**
     * Package-private so the content callbacks in this package can reach it; while it is null,
     * they drop events after passing them to d_2.
     */
    MediationInterstitialAdCallback mediationInterstitialAdCallback;

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {

    }

    @Override
    public void showAd(Context context) {

    }
}
