/*
 * Receives rewarded-ad load results for a BaseCEAdRewarded. On a load failure it calls the
 * superclass handler, passes the adapter tag joined to the event name to d_2.u().z, then reports
 * the error to the mediation load callback given at construction.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.appupdate.d_2;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final BaseCEAdRewarded rewarded;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public RewardedLoadCallback(BaseCEAdRewarded baseCEAdRewarded, Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.rewarded = baseCEAdRewarded;
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        d_2.u().z(this.rewarded.getTag() + ":onAdFailedToLoad");
        // The error keeps field a of the load error as its code; its message is the tag, a colon
        // and field b, and the tag is also the domain, so tag R with message M gives R:M.
        this.callback.onFailure(new AdError(loadAdError.a, this.rewarded.getTag() + ":" + loadAdError.b, this.rewarded.getTag(), null));
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
    }
}
