/*
 * Forwards each earned reward, with its RewardItem unchanged, to the rewarded adapter's mediation
 * callback; when that callback is still null the reward is not passed on.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedEarnedListener implements OnUserEarnedRewardListener {
    public final BaseCEAdRewarded rewarded;

    public RewardedEarnedListener(BaseCEAdRewarded baseCEAdRewarded) {
        this.rewarded = baseCEAdRewarded;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        if (this.rewarded.mediationRewardedAdCallback != null) {
            this.rewarded.mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }
}
