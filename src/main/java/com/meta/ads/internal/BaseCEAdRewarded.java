/*
 * Abstract base for rewarded adapters that holds the rewarded ad privately and keeps the mediation
 * rewarded callback with package access.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdRewarded extends BaseCEAdapter implements MediationRewardedAd {
    /**
     * Package access lets RewardedEarnedListener forward each earned reward through it; while it
     * is null the reward is not passed on.
     */
    MediationRewardedAdCallback mediationRewardedAdCallback;
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
    }

    @Override
    public void showAd(Context context) {
    }
}
