/*
 * Relays native AdListener events for a BaseCEAdNative. Every handler except onAdLoaded calls the
 * superclass handler and passes the adapter tag joined to the event name to d_2.u().z. Click,
 * close, impression and open then go to the adapter's mediationNativeAdCallback when it is set.
 * This listener holds no load callback, so a load failure only reaches d_2.u().z.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.d_2;

public final class NativeAdListener extends AdListener {
    public final BaseCEAdNative adapter;
    public final Context context;

    public NativeAdListener(BaseCEAdNative baseCEAdNative, Context context) {
        this.adapter = baseCEAdNative;
        this.context = context;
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
            this.adapter.mediationNativeAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        d_2.u().z(this.adapter.getTag() + ":onAdFailedToLoad");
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
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        d_2.u().z(this.adapter.getTag() + ":onAdOpened");
        if (this.adapter.mediationNativeAdCallback != null) {
            this.adapter.mediationNativeAdCallback.onAdOpened();
            // An open is reported to the mediation callback twice, first as opened and then as
            // leaving the application, in that order.
            this.adapter.mediationNativeAdCallback.onAdLeftApplication();
        }
    }
}
