/*
 * Requests a Google native ad for the supplier's ad unit and binds a loaded NativeAd into a
 * template layout. doLoadAD initializes the SDK and then builds an AdLoader. The loader has a
 * native-ad listener, plus an AdListener that sends load failures to handleFailed and calls
 * removeADView on close. fillAds finds the template's views and maps the ad's headline, call to
 * action, store or advertiser, star rating, icon and body onto them. It registers those views with
 * the NativeAdView before giving it the ad, and doDestroy releases both the ad and the view.
 */
package com.torsania.supplier.gg;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torsania.core.nati.EANativeExpressSetting;
import com.torsania.custom.EANativeExpressCustomAdapter;
import com.zalsaren.MFConfig;

import java.lang.ref.SoftReference;

public class GGNativeExpressAdapter extends EANativeExpressCustomAdapter {

    /**
     * The ad last bound by fillAds; it is destroyed in doDestroy.
     */
    private NativeAd mNativeAd;
    private AdLoader adLoader;

    /**
     * The view fields below are filled by findViews and must be set before fillAds uses them.
     */
    private NativeAdView nativeAdView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private RatingBar ratingBar;
    private Button callToActionView;
    private ImageView iconView;
    private MediaView mediaView;
    private ConstraintLayout background;

    private EANativeExpressSetting setting;

    public GGNativeExpressAdapter(SoftReference<Activity> reference, EANativeExpressSetting setting) {
        super(reference, setting);
        this.setting = setting;
    }


    @Override
    protected void doLoadAD() {
        initSDK();
        buildAdLoader();
    }

    @Override
    protected void doShowAD() {
    }

    @Override
    protected void doDestroy() {
        try {
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            // Both objects are destroyed in turn inside one try. An exception from the ad's
            // destroy is printed and skips the view's destroy.
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    // Private: ----------------------------------------------------------------

    public void initSDK() {
        GGUtils.initSdk(getActivity(), MFConfig.TorsaNiaType_Interstitial);

    }

    private void buildAdLoader() {
        // The builder registers the native-ad callback, then the listener for failures and close,
        // then default NativeAdOptions.
        adLoader =
                new AdLoader.Builder(getActivity(), sdkSupplier.adspotId)
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                    }
                                }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                handleFailed(loadAdError.getCode(), loadAdError.getMessage());
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                removeADView();
                            }
                        }).
                        withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
        // Sends one request; the outcome arrives only through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void fillAds(NativeAd nativeAd, View frameView) {
        mNativeAd = nativeAd;
        findViews(frameView);
        // Starts as the store name and may be replaced by the advertiser or by empty text below.
        String store = mNativeAd.getStore();
        String advertiser = mNativeAd.getAdvertiser();
        String headline = mNativeAd.getHeadline();
        String body = mNativeAd.getBody();
        String callToAction = mNativeAd.getCallToAction();
        Double starRating = mNativeAd.getStarRating();
        NativeAd.Image icon = mNativeAd.getIcon();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);
        secondaryView.setVisibility(View.VISIBLE);

        // Choice for the secondary line: store "S" with advertiser empty uses the store view;
        // store "S" with advertiser "A" shows "A" through the advertiser view; both empty gives
        // empty text.
        if (adHasOnlyStore(mNativeAd)) {
            nativeAdView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(secondaryView);
            store = advertiser;
        } else {
            store = "";
        }

        primaryView.setText(headline);
        callToActionView.setText(callToAction);

        // A positive rating hides the secondary text and shows the rating bar. For example, 4.5
        // sets the bar to 4.5f, while a null or zero rating shows the store or advertiser text
        // instead.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(store);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // Without an icon the icon view is hidden rather than left showing an old image.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The body is only bound when the layout has a body view; the other views are used without
        // a null check.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }
        // setNativeAd comes last, after every asset view has been registered, so the NativeAdView
        // knows which views belong to the ad.
        nativeAdView.setNativeAd(mNativeAd);

    }

    private void findViews(View frameView) {
        nativeAdView = frameView.findViewById(R.id.native_ad_view);
        primaryView = frameView.findViewById(R.id.primary);
        secondaryView = frameView.findViewById(R.id.secondary);
        tertiaryView = frameView.findViewById(R.id.body);
        ratingBar = frameView.findViewById(R.id.rating_bar);
        // Disabled so the rating bar only displays the ad's rating and cannot be changed by touch.
        ratingBar.setEnabled(false);
        callToActionView = frameView.findViewById(R.id.cta);
        iconView = frameView.findViewById(R.id.icon);
        mediaView = frameView.findViewById(R.id.media_view);
        background = frameView.findViewById(R.id.background);
    }

    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // TextUtils.isEmpty treats null as empty, so a null advertiser with a non-empty store
        // returns true.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }


}
