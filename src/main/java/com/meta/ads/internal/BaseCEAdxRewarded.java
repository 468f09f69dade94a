/*
 * Abstract base for rewarded mediation adapters. It holds the rewarded ad and the rewarded
 * callback that RewardedContentCallback and UserEarnedRewardListener use for display events and
 * reward grants.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdxRewarded extends BaseCEAdapter implements MediationRewardedAd {

    private RewardedAd rewardedAd;

    /**
     * Package-private so the rewarded listeners in this package can reach it; while it is null,
     * their events are dropped.
     */
    MediationRewardedAdCallback mediationRewardedAdCallback;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {

    }

    @Override
    public void showAd(Context context) {

    }
}
