// Stand-in for the ironSource mediation SDK (com.ironsource, not served by any registry): ad services
// are not rebuilt, so no ad is ever ready and loads fail with "no fill"; written from the app's calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "no ads to show");
    }

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (l != null) {
            MAIN.post(() -> l.onInterstitialAdLoadFailed(noFill()));
        }
    }

    public static void showInterstitial() {
        final InterstitialListener l = interstitialListener;
        if (l != null) {
            MAIN.post(() -> l.onInterstitialAdShowFailed(noFill()));
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
        final RewardedVideoListener l = rewardedVideoListener;
        if (l != null) {
            MAIN.post(() -> l.onRewardedVideoAdShowFailed(noFill()));
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        if (banner.listener != null) {
            MAIN.post(() -> banner.listener.onBannerAdLoadFailed(noFill()));
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
