/*
 * Receives the SDK's earned-reward callback and reports the reward to the rewarded adapter's
 * setting along with that adapter's supplier.
 */
package com.torsania.supplier.gg;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class GGRewardEarnedListener implements OnUserEarnedRewardListener {

    final GGRewardVideoAdapter adapter;

    GGRewardEarnedListener(GGRewardVideoAdapter ggRewardVideoAdapter) {
        adapter = ggRewardVideoAdapter;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        Log.d("TAG", "The user earned the reward.");
        int rewardAmount = rewardItem.getAmount();
        String rewardType = rewardItem.getType();
        adapter.rewardSetting.adapterAdReward(adapter.sdkSupplier);
    }
}
