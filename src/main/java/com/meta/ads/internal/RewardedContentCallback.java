/*
 * Forwards full-screen events of a rewarded ad, reached through an AdRewardedLoadCallback, to the
 * adapter's MediationRewardedAdCallback. Each handler passes "tag:eventName" to d_2.u().z and
 * forwards only when that callback is non-null. A shown ad is reported as opened and as a started
 * video, and a dismissed one as a completed video and then closed. Show failures, impressions and
 * clicks map one to one.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.play.core.appupdate.d_2;

public final class RewardedContentCallback extends FullScreenContentCallback {

    /**
     * Each handler reads listener.rewarded for the tag and the mediation callback, so both must be
     * set before events arrive.
     */
    public final AdRewardedLoadCallback listener;

    public RewardedContentCallback(AdRewardedLoadCallback rewardedLoadCallback) {
        this.listener = rewardedLoadCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        d_2.u().z(this.listener.rewarded.getTag() + ":onAdShowedFullScreenContent");
        if (this.listener.rewarded.mediationRewardedAdCallback != null) {
            this.listener.rewarded.mediationRewardedAdCallback.onAdOpened();
            // onVideoStart follows onAdOpened, so the mediation layer sees the ad open before
            // playback starts.
            this.listener.rewarded.mediationRewardedAdCallback.onVideoStart();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        d_2.u().z(this.listener.rewarded.getTag() + ":onAdDismissedFullScreenContent");
        if (this.listener.rewarded.mediationRewardedAdCallback != null) {
            // A dismissal is always reported as a completed video before the close, whether or not
            // the user watched it through.
            this.listener.rewarded.mediationRewardedAdCallback.onVideoComplete();
            this.listener.rewarded.mediationRewardedAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        d_2.u().z(this.listener.rewarded.getTag() + ":onAdFailedToShowFullScreenContent");
        if (this.listener.rewarded.mediationRewardedAdCallback != null) {
            // The AdError is forwarded as received, with no tag prefix.
            this.listener.rewarded.mediationRewardedAdCallback.onAdFailedToShow(adError);
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        d_2.u().z(this.listener.rewarded.getTag() + ":onAdImpression");
        if (this.listener.rewarded.mediationRewardedAdCallback != null) {
            this.listener.rewarded.mediationRewardedAdCallback.reportAdImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        d_2.u().z(this.listener.rewarded.getTag() + ":onAdClicked");
        if (this.listener.rewarded.mediationRewardedAdCallback != null) {
            this.listener.rewarded.mediationRewardedAdCallback.reportAdClicked();
        }
    }
}
