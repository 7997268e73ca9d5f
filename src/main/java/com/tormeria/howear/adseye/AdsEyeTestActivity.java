/*
 * Test screen that, on creation, requests one native ad from the overseas ad SDK and renders it
 * into the views of a preset feed-ad layout. loadNative builds request parameters with a fixed
 * slot id, ad type and load listener, then asks the SDK's request manager to run them. When an ad
 * object arrives, the listener binds click and exposure tracking to the card view and fills in the
 * title, description and call-to-action texts. It then swaps SDK-supplied media, icon and ad-logo
 * views into their containers. Load failures and ad events are only logged.
 */
package com.tormeria.howear.adseye;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.core.QMNativeAdViewBinder;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every view is looked up by id inside the load callback.
 */
public class AdsEyeTestActivity extends Activity {
    private static final String TAG = "AdsEyeTestActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every view id looked up after the ad loads; a missing id gives
        // null, and the instanceof checks then skip that part.
        setContentView(R.layout.activity_adseys_test);

        // The request starts on every onCreate, so a recreated activity requests and binds a new
        // ad.
        loadNative();
    }

    private void loadNative() {
        // Slot id, ad type and listener are fixed in the parameters, and the empty extra bundle
        // adds no options.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID("9020740")
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {

                            @Override
                            public void onADLoaded(IMultiAdObject adObject) {
                                LogUtils.i(TAG, "Native AD -- onADLoaded:");
                                // A null ad object is ignored, with no logging beyond the load
                                // line above.
                                if (adObject != null) {
                                    String title = adObject.getTitle();
                                    String desc = adObject.getDesc();
                                    String ctaTxt = adObject.getCallToAction();
                                    adObject.getMainImageUrl();
                                    List<View> mClickableViews = new ArrayList<View>();
                                    View contentView = findViewById(R.id.layout_home_feed_video_ad_container);
                                    View titleView = findViewById(R.id.tv_home_feed_video_ad_title);
                                    View descView = findViewById(R.id.tv_home_feed_video_ad_desc);
                                    View ctaView = findViewById(R.id.tv_home_feed_video_ad_cta);
                                    View iconView = findViewById(R.id.layout_home_feed_video_ad_icon);
                                    View videoView = findViewById(R.id.layout_home_feed_video_ad_content);
                                    View adSignView = findViewById(R.id.fl_home_feed_video_logo);

                                    mClickableViews.add(titleView);
                                    mClickableViews.add(descView);
                                    mClickableViews.add(ctaView);
                                    mClickableViews.add(iconView);
                                    mClickableViews.add(videoView);
                                    mClickableViews.add(adSignView);

                                    // Maps layout ids to the SDK's title, media, call-to-action,
                                    // icon, body and advertiser roles inside contentView.
                                    QMNativeAdViewBinder viewBinder = new QMNativeAdViewBinder.Builder(contentView)
                                            .setTitleTextViewId(R.id.tv_home_feed_video_ad_title)
                                            .setMediaContentFrameLayoutId(R.id.layout_home_feed_video_ad_content)
                                            .setCallToActionButtonId(R.id.tv_home_feed_video_ad_cta)
                                            .setIconContentViewId(R.id.layout_home_feed_video_ad_icon)
                                            .setBodyTextViewId(R.id.tv_home_feed_video_ad_desc)
                                            .setAdvertiserTextViewId(R.id.tv_home_feed_video_ad_from)
                                            .build();

                                    // Click and exposure tracking is bound to the card view, with
                                    // the same list passed as both view-list arguments; the
                                    // listener only logs.
                                    adObject.bindEvent((ViewGroup) findViewById(R.id.card_view_home_feed_video_ad), viewBinder, mClickableViews, mClickableViews, new IMultiAdObject.ADEventListener() {
                                        @Override
                                        public void onAdClick() {
                                            LogUtils.i(TAG, "onAdClick... ...");
                                        }

                                        @Override
                                        public void onADExposed() {
                                            LogUtils.i(TAG, "onADExposed... ...");
                                        }

                                        @Override
                                        public void onAdFailed(String msg) {

                                            LogUtils.i(TAG, "onAdFailed... ...");
                                        }
                                    });
                                    // The instanceof guards skip views that are null or are not
                                    // TextViews, leaving their text unchanged.
                                    if (titleView instanceof TextView) {
                                        ((TextView) titleView).setText(title);
                                    }
                                    if (descView instanceof TextView) {
                                        ((TextView) descView).setText(desc);
                                    }
                                    if (ctaView instanceof TextView) {
                                        ((TextView) ctaView).setText(ctaTxt);
                                    }

                                    if (videoView instanceof ViewGroup) {
                                        // The media frame is full screen width with a 4:3 height
                                        // computed in integer math: width 1080 gives 1080 / 4 =
                                        // 270, times 3 = 810 px, and width 1082 also gives 810
                                        // because the division truncates first.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                ScreenUtils.getScreenWidth(),
                                                ScreenUtils.getScreenWidth() / 4 * 3);
                                        ViewGroup videoContent = (ViewGroup) videoView;
                                        // Clearing first keeps repeated loads from stacking media
                                        // views in the container.
                                        videoContent.removeAllViews();
                                        View mediaView = adObject.getMediaiView(AdsEyeTestActivity.this, videoContent);

                                        if (mediaView != null) {
                                            // The SDK view may already sit in another parent; it
                                            // is detached first because ViewGroup.addView throws
                                            // IllegalStateException for a child that already has a
                                            // parent.
                                            if (mediaView.getParent() != null && mediaView.getParent() != videoView) {
                                                ViewGroup mediaParent = (ViewGroup) mediaView.getParent();
                                                mediaParent.removeView(mediaView);
                                            }
                                            params.gravity = Gravity.CENTER;
                                            videoContent.addView(mediaView, params);
                                        }
                                    }

                                    // The icon slot follows the same clear, detach and add steps,
                                    // sized to the icon's own wrap_content size.
                                    if (iconView instanceof ViewGroup) {
                                        ViewGroup iconParent = (ViewGroup) iconView;
                                        iconParent.removeAllViews();
                                        View iconView2 = adObject.getIconView(AdsEyeTestActivity.this);
                                        if (iconView2 != null) {
                                            if (iconView2.getParent() != null && iconView2.getParent() != iconView) {
                                                ViewGroup mediaParent = (ViewGroup) iconView2.getParent();
                                                mediaParent.removeView(iconView2);
                                            }
                                            LogUtils.i(TAG, "iconView... ...");
                                            iconParent.addView(iconView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        }
                                    }

                                    // When the SDK supplies a logo view, the static sign image is
                                    // hidden and the logo is added; with no logo, the static sign
                                    // is shown instead.
                                    if (adSignView instanceof  ViewGroup ){
                                        ViewGroup  adSignParent = (ViewGroup) adSignView;
                                        adSignParent.removeAllViews();
                                        View adlogo = adObject.getAdLogoView(AdsEyeTestActivity.this);
                                        if(adlogo != null){
                                            findViewById(R.id.iv_home_feed_video_ad_sign).setVisibility(View.GONE);
                                            if (adlogo.getParent() != null && adlogo.getParent() != adSignView) {
                                                ViewGroup mediaParent = (ViewGroup) adlogo.getParent();
                                                mediaParent.removeView(adlogo);
                                            }
                                            adSignParent.addView(adObject.getAdLogoView(AdsEyeTestActivity.this),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        }else {
                                            findViewById(R.id.iv_home_feed_video_ad_sign).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                    @Override
                    public void onAdFailed(String msg) {
                        // Load failures are only logged, and no retry is made.
                        LogUtils.e(TAG, "Native AD -- onAdFailed:" + msg);
                    }
                })
                    .extraBundle(new Bundle())
                .build();

        // load ad
        IMultiAdRequest manager = AiClkAdManager.getInstance().createAdRequest();
        // createAdRequest may return null, in which case no ad is requested and nothing is logged.
        if (manager != null) {
            manager.invokeADV(adRequestParam);
        }
    }
}
