/*
 * Relays full-screen display events of an interstitial to the mediation layer. Each handler passes
 * the interstitial's tag joined by ":" to the event name into d_2.u().z, then calls the matching
 * method on the adapter's MediationInterstitialAdCallback. Shown maps to onAdOpened, dismissed
 * maps to onAdClosed, a show failure passes the same AdError through, and impressions and clicks
 * map to their report methods. The adapter is reached through the load callback given to the
 * constructor, so that callback and its interstitial must be non-null before any event arrives.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.play.core.appupdate.d_2;

public final class AdxInterstitialContentCallback extends FullScreenContentCallback {

    /**
     * Link back to the adapter: every handler reads listener.interstitial for both the tag and the
     * mediation callback.
     */
    public final InterstitialLoadCallback listener;

    public AdxInterstitialContentCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.listener = interstitialLoadCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        d_2.u().z(this.listener.interstitial.getTag() + ":onAdShowedFullScreenContent");
        // The mediation callback is null until something else sets it on the adapter, so an event
        // arriving earlier is only passed to d_2 and is not forwarded.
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
            // The original AdError is passed on as it is, with no tag added, unlike the
            // load-failure path.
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
