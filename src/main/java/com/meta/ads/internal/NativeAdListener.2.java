/*
 * Bridges native ad events to a BaseCEAdxNative adapter. Open, impression, click and close events
 * go to the adapter's MediationNativeAdCallback when it is non-null. Load failures are only passed
 * to d_2.u().z, because this listener holds no load callback.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.d_2;

public final class NativeAdListener extends AdListener {

    public final BaseCEAdxNative adapter;
    public final Context context;

    public NativeAdListener(BaseCEAdxNative baseCEAdxNative, Context context) {
        this.adapter = baseCEAdxNative;
        this.context = context;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Unlike the banner, interstitial and rewarded listeners, no failure is reported to a
        // mediation load callback here.
        d_2.u().z(this.adapter.getTag() + ":onAdFailedToLoad");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        d_2.u().z(this.adapter.getTag() + ":onAdOpened");
        if (this.adapter.mediationNativeAdCallback != null) {
            // Opening is reported as onAdOpened followed by onAdLeftApplication, in that order.
            this.adapter.mediationNativeAdCallback.onAdOpened();
            this.adapter.mediationNativeAdCallback.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        d_2.u().z(this.adapter.getTag() + ":onAdImpression");
        if (this.adapter.mediationNativeAdCallback != null) {
            this.adapter.mediationNativeAdCallback.reportAdImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        d_2.u().z(this.adapter.getTag() + ":onAdClicked");
        if (this.adapter.mediationNativeAdCallback != null) {
            this.adapter.mediationNativeAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        d_2.u().z(this.adapter.getTag() + ":onAdClosed");
        if (this.adapter.mediationNativeAdCallback != null) {
            // A close maps directly to onAdClosed on the mediation callback.
            this.adapter.mediationNativeAdCallback.onAdClosed();
        }
    }
}
