/*
 * Forwards full-screen events of an interstitial, reached through an AdInterstitialLoadCallback,
 * to that interstitial's mediation callback. Every handler first passes "tag:eventName" to
 * d_2.u().z, then calls the matching method. Shown becomes onAdOpened, dismissed becomes
 * onAdClosed, a show failure forwards the unchanged AdError, and impression and click become their
 * report methods.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.play.core.appupdate.d_2;

public final class InterstitialContentCallback extends FullScreenContentCallback {

    /**
     * Every handler dereferences listener.interstitial, so it must be non-null before the SDK
     * delivers events.
     */
    public final AdInterstitialLoadCallback listener;

    public InterstitialContentCallback(AdInterstitialLoadCallback interstitialLoadCallback) {
        this.listener = interstitialLoadCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdShowedFullScreenContent");
        // This guard covers events that arrive before the adapter's mediation callback is set;
        // they are passed to d_2 only.
        if (this.listener.interstitial.mediationInterstitialAdCallback != null) {
            this.listener.interstitial.mediationInterstitialAdCallback.onAdOpened();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdDismissedFullScreenContent");
        if (this.listener.interstitial.mediationInterstitialAdCallback != null) {
            this.listener.interstitial.mediationInterstitialAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdFailedToShowFullScreenContent");
        if (this.listener.interstitial.mediationInterstitialAdCallback != null) {
            // The SDK's AdError goes through without being rewrapped, whereas load failures get
            // the tag prefix.
            this.listener.interstitial.mediationInterstitialAdCallback.onAdFailedToShow(adError);
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdImpression");
        if (this.listener.interstitial.mediationInterstitialAdCallback != null) {
            this.listener.interstitial.mediationInterstitialAdCallback.reportAdImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdClicked");
        if (this.listener.interstitial.mediationInterstitialAdCallback != null) {
            this.listener.interstitial.mediationInterstitialAdCallback.reportAdClicked();
        }
    }
}
