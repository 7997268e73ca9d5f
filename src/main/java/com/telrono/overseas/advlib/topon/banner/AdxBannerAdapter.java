/*
 * Plugs a banner ad from the ad SDK into the mediation layer, through either a plain load or a
 * client-side bid. Both paths read the unit id and size from the extras and initialize the SDK
 * through AdxInitManager. They then send a request whose load callback stores the returned ad
 * object, sets the ready flag and renders it into a fresh LinearLayout that getBannerView hands
 * out. The bid path also prices the ad from its eCPM and attaches an AdxBiddingNotice so win and
 * loss results reach the ad object. Banner events are forwarded to the impression listener, and
 * destory releases the stored ad object.
 */
package com.telrono.overseas.advlib.topon.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.topon.AdxBiddingNotice;
import com.telrono.overseas.advlib.topon.AdxInitManager;

import java.util.Map;
import java.util.UUID;

public class AdxBannerAdapter extends CustomBannerAdapter {
    private final String TAG = "AdxBannerAdapter";

    private String mUnitId;
    /**
     * Last ad returned by a successful load; shown, priced and destroyed through this reference,
     * and replaced by each new load.
     */
    protected IMultiAdObject adCupAdObj;
    /**
     * Cleared when a request is sent and set when it returns an ad; isAdReady reports it.
     */
    private boolean isReady;
    /**
     * Defaults only; both load paths overwrite width and height from the server extras before
     * requesting.
     */
    int width = 320;
    int height = 50;

    /**
     * Container the ad renders into; null until the first successful load, and rebuilt on every
     * show.
     */
    protected LinearLayout adBannerViewGroup;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        Log.d(TAG, "invoke loadCustomNetworkAd: ");
        // The local extras win; the server extras are consulted only when the local unit id is
        // empty.
        mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");

        height = ATInitMediation.getIntFromMap(serviceExtras, "ad_height");
        width = ATInitMediation.getIntFromMap(serviceExtras, "ad_width");
        // A non-positive size falls back to layout constants: height 0 becomes WRAP_CONTENT (-2)
        // and width 0 becomes MATCH_PARENT (-1), which are then passed on as the banner size.
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(serviceExtras, "ad_unit_id");
        }
        // With no unit id in either map the load fails at once and the SDK is not initialized.
        if (TextUtils.isEmpty(mUnitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // Loading waits for initialization, which may finish later on a pool thread; the original
        // context, not the application one, is passed on to build the banner view.
        AdxInitManager.getInstance().initSDK(applicationContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(getNetworkName(), s);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                startLoadAd(context, mUnitId);
            }
        });
        Log.d(TAG, "loadCustomNetworkAd: mUnitId is " + mUnitId + " width " + width + " height " + height);
        if (TextUtils.isEmpty(mUnitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
            return;
        }
    }

    /**
     * Detaches any container left from an earlier show so a banner view never has two parents,
     * then builds a new wrap-content LinearLayout and asks the ad object to render into it. Must
     * run only after adCupAdObj is set.
     */
    private void showBanner(Context context) {
        if (adBannerViewGroup != null && adBannerViewGroup.getParent() != null) {
            Log.e(TAG, "Banner view already added, skipping...");
            ((ViewGroup) adBannerViewGroup.getParent()).removeView(adBannerViewGroup);
            adBannerViewGroup = null;
        }
        adBannerViewGroup = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        adBannerViewGroup.setLayoutParams(layoutParams);

        // Maps the banner's own events onto the mediation listeners; refresh events are ignored.
        adCupAdObj.onShowBanner(adBannerViewGroup, new AdRequestParam.ADBannerListener() {
            @Override
            public void onAdRefresh(Bundle bundle) {
            }

            @Override
            public void onAdRefreshFailed(String s) {

            }

            // A render failure after the ad was already reported loaded is sent as a load error.
            @Override
            public void onAdFailed(String s) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(getNetworkName(), s);
                }
            }

            @Override
            public void onADExposed() {
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClose();
                }
            }
        });
    }

    /**
     * Builds a banner request with the stored width and height and sends it through a new request
     * object from the SDK manager; the outcome comes back through the load listener.
     */
    public void startLoadAd(Context context, String unitId) {
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
                .adType(1)
                .bannerSize(width, height)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(getNetworkName(), "onADLoaded but iMultiAdObject is null");
                            }
                        } else {
                            // The ad is stored and marked ready only while a load listener exists;
                            // onAdCacheLoaded fires before showBanner builds the view.
                            if (mLoadListener != null) {
                                adCupAdObj = iMultiAdObject;
                                isReady = true;
                                mLoadListener.onAdCacheLoaded();
                                showBanner(context);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: " + s);
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(getNetworkName(), s);
                        }

                    }
                })
                .build();

        IMultiAdRequest iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // When the manager gives no request object nothing is sent and the failure is reported.
        if (iMultiAdRequest != null) {
            isReady = false;
            iMultiAdRequest.invokeADV(adRequestParam);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "MultiAdRequest is null");
            }
        }
    }

    /**
     * Same extras handling as loadCustomNetworkAd, but results go to the bidding listener, each
     * with a null cache object.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, final ATBiddingListener mBiddingListener) {
        Log.d(TAG, "invoke startBiddingRequest: ");
        mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");
        height = ATInitMediation.getIntFromMap(serverExtras, "ad_height");
        width = ATInitMediation.getIntFromMap(serverExtras, "ad_width");
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(serverExtras, "ad_unit_id");
        }
        if (TextUtils.isEmpty(mUnitId) && mBiddingListener != null) {
            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad_unit_id is null"), null);
            // Returning true tells the mediation layer this adapter handles the bid itself; the
            // actual result arrives through the listener.
            return true;
        }
        Context applicationContext = context.getApplicationContext();
        AdxInitManager.getInstance().initSDK(applicationContext, serverExtras, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                if (mBiddingListener != null) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                startLoadAdWithBid(context, mUnitId, mBiddingListener);
            }
        });
        return true;
    }

    /**
     * Mirrors startLoadAd, except that a loaded ad is priced and wrapped for win and loss notices
     * instead of being reported as cached.
     */
    private void startLoadAdWithBid(final Context context, String unitId, final ATBiddingListener mBiddingListener) {
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
                .adType(1)
                .bannerSize(width, height)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (mBiddingListener != null) {
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onADLoaded but iMultiAdObject is null"), null);
                            }
                        } else {
                            if (mBiddingListener != null) {
                                adCupAdObj = iMultiAdObject;
                                isReady = true;
                                // The eCPM is divided by 100 into dollars, e.g. 250 gives 2.5;
                                // AdxBiddingNotice scales prices back up by 100 when reporting
                                // outcomes.
                                double price = ((double) adCupAdObj.getECPM() / 100);
                                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                                // A fresh random token identifies this bid result.
                                String uuid = UUID.randomUUID().toString();
                                AdxBiddingNotice adxBiddingNotice = new AdxBiddingNotice(iMultiAdObject);
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, adxBiddingNotice, currency), null);
                                // The banner is rendered right after the bid result is sent,
                                // without waiting for a win notice.
                                showBanner(context);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: " + s);
                        if (mBiddingListener != null) {
                            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                        }
                    }
                })
                .build();

        IMultiAdRequest iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (iMultiAdRequest != null) {
            isReady = false;
            iMultiAdRequest.invokeADV(adRequestParam);
        } else {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("MultiAdRequest is null"), null);
            }
        }
    }

    /**
     * Returns the container built by the last showBanner, or null if no ad has loaded.
     */
    @Override
    public View getBannerView() {
        return this.adBannerViewGroup;
    }

    @Override
    public String getNetworkName() {
        return AdxInitManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }

    /**
     * Releases the stored ad object only; the container is left in place.
     */
    @Override
    public void destory() {
        if (adCupAdObj != null) {
            adCupAdObj.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    /**
     * Both network name and version come from the shared init manager, so every adapter using it
     * reports the same values.
     */
    @Override
    public String getNetworkSDKVersion() {
        return AdxInitManager.getInstance().getNetworkVersion();
    }

}
