/*
 * App-open splash adapter built on the AppOpenAd format. The constructor starts the SDK with the
 * splash type and creates the full-screen callback once. fetchAds loads a portrait app-open ad for
 * the supplier's ad unit, keeps it on success and passes failures to handleFailed. When the ad is
 * dismissed, the callback reports either a skip or a time-over to the splash setting. The choice
 * depends on isCountingEnd, which GGSplashCountdownTask sets.
 */
package com.torsania.supplier.gg;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torsania.core.splash.EASplashSetting;
import com.torsania.custom.EASplashCustomAdapter;
import com.zalsaren.MFConfig;

import java.lang.ref.SoftReference;

public class GGSplashAdapter extends EASplashCustomAdapter {

    private AppOpenAd appOpenAd;
    private FullScreenContentCallback fullScreenContentCallback;
    /**
     * Stays false until GGSplashCountdownTask runs; dismissal reads it to choose between skip and
     * time-over.
     */
    boolean isCountingEnd = false;

    public GGSplashAdapter(SoftReference<Activity> reference, EASplashSetting setting) {
        super(reference, setting);
        // The SDK is started before the callback is built, and both happen once per adapter.
        initMobildAds();
        createFullScreenContentCallback();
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

    // Init: ----------------------------------------------------------------

    private void initMobildAds() {
        GGUtils.initSdk(getActivity(), MFConfig.TorsaNiaType_Splash);
    }

    private void fetchAds() {
        AdRequest request = new AdRequest.Builder().build();
        // Requests the portrait orientation only.
        AppOpenAd.load(getActivity(), sdkSupplier.adspotId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Kept so the dismissal callback can tell that an ad was actually loaded.
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                handleFailed(loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    private void showAds() {
    }

    private void createFullScreenContentCallback() {
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks go to the base adapter's click handler.
                handleClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // With no loaded ad, dismissal reports nothing. If the ad is dismissed before the
                // countdown task runs, it reports a skip; after the task runs, it reports a
                // time-over.
                if(appOpenAd != null){
                    if (!isCountingEnd){
                        mSplashSetting.adapterDidSkip(sdkSupplier);
                    }
                    else {
                        mSplashSetting.adapterDidTimeOver(sdkSupplier);
                    }
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        };
    }
}
