/*
 * Rewarded-video adapter that starts the SDK with the reward-video type when it is constructed. It
 * holds the rewarded ad and loading flag that GGRewardLoadCallback updates. Its
 * FullScreenContentCallback reports clicks, display and show failures to the base class and
 * reports close to the reward setting. It drops the held ad once the ad is dismissed or fails to
 * show.
 */
package com.torsania.supplier.gg;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torsania.core.reward.EARewardVideoSetting;
import com.torsania.custom.EARewardCustomAdapter;
import com.zalsaren.MFConfig;

import java.lang.ref.SoftReference;

public class GGRewardVideoAdapter extends EARewardCustomAdapter {

    /**
     * Package-private so the load callback can clear it; null means no ad is held.
     */
    RewardedAd rewardedAd;
    /**
     * Also cleared by GGRewardLoadCallback when a load fails.
     */
    boolean isLoading;

    public GGRewardVideoAdapter(SoftReference<Activity> reference, EARewardVideoSetting setting) {
        super(reference, setting);
        // The SDK is started at construction, before any load call.
        initSDK();
    }

    @Override
    protected void doLoadAD() {
    }

    @Override
    protected void doShowAD() {
    }

    @Override
    protected void doDestroy() {

    }

    public void initSDK() {
        GGUtils.initSdk(getActivity(), MFConfig.TorsaNiaType_RewardVideo);

    }

    private void loadRewardedAd() {
    }

    // Private: ----------------------------------------------------------------

    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            handleClick();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // A dismissed rewarded ad cannot be shown again, so the reference is dropped before
            // the close is reported.
            rewardedAd = null;
            rewardSetting.adapterDidClosed(sdkSupplier);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Dropped here as well, so a failed show leaves no ad to retry with.
            rewardedAd = null;
            handleFailed(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Exposure is counted when full-screen content is shown; onAdImpression only calls
            // super.
            handleExposure();
        }
    };


}
