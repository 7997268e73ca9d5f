/*
 * Loads an adaptive Google Mobile Ads banner and places it in the container from the banner
 * setting. doLoadAD creates the AdView with the supplier's ad unit id and the shared listener. It
 * then starts a GGBannerLoadTask on a new thread, which calls back into getContainerSize and
 * addAdView. The adView field is shared with that task, so it must be assigned before the task
 * starts. Listener callbacks pass clicks, open events and load failures to the base adapter's
 * handlers, and doDestroy releases the view.
 */
package com.torsania.supplier.gg;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.torsania.core.banner.EABannerSetting;
import com.torsania.custom.EABannerCustomAdapter;
import com.torsania.utils.EALog;
import com.zalsaren.MFConfig;

import java.lang.ref.SoftReference;

public class GGBannerAdapter extends EABannerCustomAdapter {

    /**
     * Package-private so GGBannerLoadTask can size, load and attach it; each load replaces it with
     * a new AdView.
     */
    AdView adView;
    /**
     * Supplies the container; when null, sizing falls back to the window size and addAdView adds
     * nothing.
     */
    private EABannerSetting setting;

    public GGBannerAdapter(SoftReference<Activity> reference, EABannerSetting setting) {
        super(reference, setting);
        this.setting = setting;
    }

    @Override
    protected void doLoadAD() {
        loadAdaptiveBanner();
    }

    @Override
    protected void doShowAD() {
    }

    @Override
    protected void doDestroy() {
        // Any Throwable from destroy is caught and printed, so teardown never throws from here.
        try {
            if (adView != null){
                adView.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Private: ---------------------------------------------------------------------------

    private void initGGAds() {
        GGUtils.initSdk(getActivity(), MFConfig.TorsaNiaType_Banner);
    }

    /**
     * Builds a fixed AdSize.BANNER view with the same ad unit and listener and loads it on the
     * calling thread, without adding it to any container.
     */
    private void loadGGAds() {
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        String adBannerId = sdkSupplier.adspotId;
        adView.setAdUnitId(adBannerId);
        adView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // AdListener callback ---------------------------------------------------------------------------
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            handleClick();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Passes the SDK's numeric error code and message to the base adapter's failure
            // handler.
            handleFailed(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            // Exposure is reported when the ad opens; onAdImpression above only calls super.
            handleExposure();
        }
    };


    // 自适应 ---------------------------------------------------------------------------

    private void loadAdaptiveBanner(){
        // The size is not set here because it depends on the container width, which the load task
        // works out before loading.
        adView = new AdView(getActivity());
        String adBannerId = sdkSupplier.adspotId;
        adView.setAdUnitId(adBannerId);
        adView.setAdListener(adListener);

        // The task runs in this order: set the size, call loadAd, then attach the view.
        new Thread(new GGBannerLoadTask(this, setting.getContainer())).start();
    }

    // Adaptive banner size from the container width converted from pixels to dp.
    final AdSize getContainerSize(View adContainer) {
        if (setting != null) {
            float density;
            int adWidthPixels = adContainer.getWidth();
            // A width of zero or less, as before the container has been laid out, cannot give a dp
            // width, so the window-based size is used instead.
            if (adWidthPixels <= 0) {
                return GGUtils.getAdSizeForWindow(getActivity());
            }
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            density = outMetrics.density;
            // The cast truncates: a 1080 px container at density 2.75 gives 392.7, so the width is
            // 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        } else {
            return GGUtils.getAdSizeForWindow(getActivity());
        }
    }

    final void addAdView(){
        if (setting != null) {
            ViewGroup adContainer = setting.getContainer();
            if (adContainer != null) {
                // Clears the container first so this banner is its only child.
                adContainer.removeAllViews();
                int adWidthPixels = adContainer.getWidth();
                EALog.max(TAG + "adContainer width = " + adWidthPixels);
                if (adWidthPixels <= 0) {
                    // A width that is not yet known becomes MATCH_PARENT (-1), so the banner fills
                    // the parent's width while its height wraps the content.
                    adWidthPixels = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(adWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                adContainer.addView(adView, adParams);
            }
        }
    }
}
