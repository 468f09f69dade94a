/*
 * Abstract base for banner adapters that returns adView as the view for the mediation layer and
 * holds the banner callback that BannerAdListener reads before it forwards click, close,
 * impression and open events.
 */
package com.meta.ads.internal;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdBanner extends BaseCEAdapter implements MediationBannerAd {
    private AdView adView;
    /**
     * Package access lets BannerAdListener reach it; while it is null those events are not
     * forwarded.
     */
    MediationBannerAdCallback mediationBannerAdCallback;

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
    }

    @Override
    public View getView() {
        return this.adView;
    }
}
