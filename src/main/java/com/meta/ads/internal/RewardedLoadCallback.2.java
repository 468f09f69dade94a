/*
 * Handles the result of loading a RewardedAd for a BaseCEAdxRewarded adapter. On failure, it
 * passes "tag:onAdFailedToLoad" to d_2.u().z and sends a tag-prefixed AdError to the
 * MediationAdLoadCallback.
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

    public final BaseCEAdxRewarded rewarded;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public RewardedLoadCallback(BaseCEAdxRewarded baseCEAdxRewarded, Context context, MediationAdLoadCallback callback) {
        this.rewarded = baseCEAdxRewarded;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        d_2.u().z(rewarded.getTag() + ":onAdFailedToLoad");
        // The SDK code is kept, the domain is the tag, and the message becomes "tag:message"; for
        // example, "R" and "No fill" give "R:No fill".
        AdError error = new AdError(adError.getCode(), this.rewarded.getTag() + ":" + adError.getMessage(), this.rewarded.getTag(), null);
        // There is no null guard, so the callback passed in must not be null.
        callback.onFailure(error);
    }
}
