/*
 * Abstract base for banner mediation adapters. It holds the view that the mediation SDK displays
 * and the banner callback that BannerAdListener forwards events to.
 */
package com.meta.ads.internal;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdxBanner extends BaseCEAdapter implements MediationBannerAd {

    private AdManagerAdView adView;

    /**
     * Package-private so that BannerAdListener can read it; null means that events are not
     * forwarded.
     */
    MediationBannerAdCallback mediationBannerAdCallback;

    @Override
    public View getView() {
        // Returns whatever view is held in adView, which the mediation SDK places on screen.
        return adView;
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {

    }
}
