/*
 * Relays banner AdListener events to the mediation side of the BaseCEAdBanner it was built with.
 * Each handled event first calls the superclass handler, then passes the banner tag joined to the
 * event name to d_2.u().z. Click, close, impression and open go on to the banner's
 * mediationBannerAdCallback, while a load failure goes to the load callback given at construction.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.play.core.appupdate.d_2;

public final class BannerAdListener extends AdListener {
    public final BaseCEAdBanner banner;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public BannerAdListener(BaseCEAdBanner baseCEAdBanner, Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.banner = baseCEAdBanner;
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        d_2.u().z(this.banner.getTag() + ":onAdClicked");
        // The banner callback field may still be null, and in that case the click is only passed
        // to d_2.u().z.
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

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        d_2.u().z(this.banner.getTag() + ":onAdFailedToLoad");
        // The code comes from field a of the load error, the message is the tag, a colon and field
        // b, and the tag is also the domain, so tag B and message M give B:M.
        this.callback.onFailure(new AdError(loadAdError.a, this.banner.getTag() + ":" + loadAdError.b, this.banner.getTag(), null));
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
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        d_2.u().z(this.banner.getTag() + ":onAdOpened");
        if (this.banner.mediationBannerAdCallback != null) {
            this.banner.mediationBannerAdCallback.onAdOpened();
        }
    }
}
