/*
 * Forwards a reward grant to the rewarded adapter's mediation callback, passing the same
 * RewardItem. Grants that arrive while that callback is null are dropped.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UserEarnedRewardListener implements OnUserEarnedRewardListener {

    public final BaseCEAdxRewarded rewarded;

    public UserEarnedRewardListener(BaseCEAdxRewarded baseCEAdxRewarded) {
        this.rewarded = baseCEAdxRewarded;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        if (this.rewarded.mediationRewardedAdCallback != null) {
            this.rewarded.mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }
}
