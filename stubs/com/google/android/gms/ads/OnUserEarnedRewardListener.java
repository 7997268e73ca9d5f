// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by this
// registry; an ad network is not rebuilt): told of an earned reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
