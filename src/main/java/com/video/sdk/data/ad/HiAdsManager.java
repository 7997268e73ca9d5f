package com.video.sdk.data.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Static helpers that create an IronSource banner and place it in a container supplied by the
 * caller once it has loaded.
 */
public class HiAdsManager {

    public static void loadBannerView(Activity activity, ViewGroup viewGroup) {


        // A new banner is created on every call. The container is only touched from the listener,
        // not here.
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.SMART);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after a banner has been successfully loaded
                viewGroup.removeAllViews();
                // Clearing first leaves exactly one banner in the container, replacing any earlier
                // one.
                viewGroup.addView(banner);
                viewGroup.setVisibility(View.VISIBLE);
            }

            // GONE rather than INVISIBLE, so the empty container takes no layout space.
            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Called after a banner has attempted to load an ad but there was no fill.
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdClicked() {
                // Will be called once a user clicks on the ad.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // Called once the banner has been displayed to the user.
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // Called when the Modal View is about to be dismissed.
            }

            @Override
            public void onBannerAdLeftApplication() {
                // This event defined when the user leaves application.
            }
        });
    }

    /**
     * Same as the two-argument version, but also reports failure. adListener must be non-null or
     * the failure callback throws.
     */
    public static void loadBannerView(Activity activity, ViewGroup viewGroup, AdListener adListener) {


        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.SMART);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after a banner has been successfully loaded
                viewGroup.removeAllViews();
                viewGroup.addView(banner);
                viewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Called after a banner has attempted to load an ad but there was no fill.
                viewGroup.setVisibility(View.GONE);
                adListener.loadError();
            }

            @Override
            public void onBannerAdClicked() {
                // Will be called once a user clicks on the ad.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // Called once the banner has been displayed to the user.
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // Called when the Modal View is about to be dismissed.
            }

            @Override
            public void onBannerAdLeftApplication() {
                // This event defined when the user leaves application.
            }
        });
    }
    /**
     * Only failure is reported; a successful load shows only through the container.
     */
    public interface AdListener{
        void loadError();
    }
}
