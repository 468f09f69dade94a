/*
 * Bridges an ad view's lifecycle events to a banner mediation adapter. Load failures are rewrapped
 * and sent to the MediationAdLoadCallback given at construction. Open, impression, click and close
 * events go to the adapter's MediationBannerAdCallback, and only when it is non-null.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.play.core.appupdate.d_2;

public final class BannerAdListener extends AdListener {

    public final BaseCEAdxBanner banner;
    public final Context context;
    /**
     * Raw-typed load callback that receives the failure result of this banner load.
     */
    public final MediationAdLoadCallback callback;

    public BannerAdListener(BaseCEAdxBanner banner, Context context, MediationAdLoadCallback callback) {
        this.banner = banner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        d_2.u().z(this.banner.getTag() + ":onAdFailedToLoad");
        // Keeps the SDK error code but uses the tag as the domain and prefixes the message: tag
        // "B" with message "No fill" becomes "B:No fill". No cause is attached.
        AdError error = new AdError(adError.getCode(), this.banner.getTag() + ":" + adError.getMessage(), this.banner.getTag(), null);
        // Called with no null check, so a non-null callback is required.
        this.callback.onFailure(error);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        d_2.u().z(this.banner.getTag() + ":onAdOpened");
        if (this.banner.mediationBannerAdCallback != null) {
            // An opened banner is reported as opened and then as leaving the app, in that order.
            this.banner.mediationBannerAdCallback.onAdOpened();
            this.banner.mediationBannerAdCallback.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        d_2.u().z(this.banner.getTag() + ":onAdImpression");
        if (this.banner.mediationBannerAdCallback != null) {
            this.banner.mediationBannerAdCallback.reportAdImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        d_2.u().z(this.banner.getTag() + ":onAdClicked");
        if (this.banner.mediationBannerAdCallback != null) {
            this.banner.mediationBannerAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        d_2.u().z(this.banner.getTag() + ":onAdClosed");
        if (this.banner.mediationBannerAdCallback != null) {
            this.banner.mediationBannerAdCallback.onAdClosed();
        }
    }
}
