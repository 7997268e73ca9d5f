/*
 * Receives the rewarded-ad load result and writes it into the GGRewardVideoAdapter's
 * package-private state.
 */
package com.torsania.supplier.gg;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class GGRewardLoadCallback extends RewardedAdLoadCallback {

    final GGRewardVideoAdapter adapter;

    GGRewardLoadCallback(GGRewardVideoAdapter ggRewardVideoAdapter) {
        adapter = ggRewardVideoAdapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        Log.d(adapter.TAG, loadAdError.getMessage());
        // The held ad and the loading flag are cleared before the failure is reported, so the
        // adapter shows no ad and no load in progress when handleFailed runs.
        adapter.rewardedAd = null;
        adapter.isLoading = false;
        adapter.handleFailed(loadAdError.getCode(), loadAdError.getMessage());

    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

}
