/*
 * Connects the ad SDK reached through AiClkAdManager to AnyThink mediation as an interstitial
 * network adapter, with both a plain load path and a client-side bidding path. Both entry points
 * resolve the unit id from localExtra and then serverExtra, and initialise the SDK through the
 * shared AdxInitManager. Only after init succeeds do they build an AdRequestParam with a load
 * listener and send it through a freshly created IMultiAdRequest. The loaded IMultiAdObject goes
 * into adCupAdObj and the isReady flag, which isAdReady, show and destory later read. Plain loads
 * report to mLoadListener, while bids report a USD price and an AdxBiddingNotice to the
 * ATBiddingListener.
 */
package com.telrono.overseas.advlib.topon.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.topon.AdxBiddingNotice;
import com.telrono.overseas.advlib.topon.AdxInitManager;

import java.util.Map;
import java.util.UUID;

public class AdxInterstitialAdapter extends CustomInterstitialAdapter {
    private final String TAG = "AdxInterstitialAdapter";

    /**
     * Ad object from the last successful load or bid, used by show to display the ad and by
     * destory to release it. It stays null until a load callback delivers a non-null object while
     * the matching listener is present.
     */
    protected IMultiAdObject adCupAdObj;
    /**
     * Unit id resolved by the latest load or bid call and returned by getNetworkPlacementId. The
     * init success callbacks read this field at the moment they fire, not a value captured
     * earlier.
     */
    private String mUnitId;
    /**
     * Cleared just before each ad request is sent and set when a non-null ad object arrives, so
     * isAdReady returns false while a request is pending.
     */
    private boolean isReady;

    @Override
    public void destory() {
        // There is nothing to release when no ad ever loaded.
        if(adCupAdObj!=null){
            adCupAdObj.destroy();
        }
    }

    @Override
    public String getNetworkName() {
        return AdxInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdxInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return isReady;
    }

    /**
     * Plain, non-bidding load entry point. Errors raised before the request is sent, such as an
     * empty unit id or an init failure, go to mLoadListener. On init success the real request is
     * made by startLoadAd.
     */
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        Log.d(TAG,"invoke loadCustomNetworkAd: ");
        // The local extra takes precedence: a non-empty ad_unit_id in localExtra is used as is.
        // Only a null or empty local value falls back to the serverExtra value.
        mUnitId = ATInitMediation.getStringFromMap(localExtra,"ad_unit_id");
        if(TextUtils.isEmpty(mUnitId)){
            mUnitId = ATInitMediation.getStringFromMap(serverExtra,"ad_unit_id");
        }
        if(TextUtils.isEmpty(mUnitId)){
            if(mLoadListener!=null){
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
            return;
        }
        // The SDK is initialised with the application context, while the caller's context is
        // captured by the callback and passed on to startLoadAd.
        Context applicationContext = context.getApplicationContext();
        AdxInitManager.getInstance().initSDK(applicationContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                if(mLoadListener!=null){
                    mLoadListener.onAdLoadError(getNetworkName(), s);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG,"init onSuccess and startLoadAd: ");
                // Reads mUnitId when init completes; a missing id has already returned above, so
                // this runs only with a non-empty unit id.
                startLoadAd(context, mUnitId);
            }
        });

        Log.d(TAG, "loadCustomNetworkAd: mUnitId is "+mUnitId);

        if(TextUtils.isEmpty(mUnitId)){
            if(mLoadListener!=null){
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
        }

    }

    /**
     * Displays the stored ad and relays its exposure, click and close events to mImpressListener.
     * If no ad object is stored, the call does nothing and no callback fires.
     */
    @Override
    public void show(Activity activity) {
        if(adCupAdObj!=null){
            adCupAdObj.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                @Override
                public void onADExposed() {
                    if(mImpressListener!=null){
                        mImpressListener.onInterstitialAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if(mImpressListener!=null){
                        mImpressListener.onInterstitialAdClicked();
                    }
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    if(mImpressListener!=null){
                        mImpressListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    // A display failure is reported to the load listener when one is set, and
                    // otherwise as a failed bid.
                    if(mLoadListener!=null){
                        mLoadListener.onAdLoadError(getNetworkName(), s);
                    }else if(mBiddingListener!=null){
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s),null);
                    }
                }
            });
        }
    }

    /**
     * 实现三方自己的bidding请求逻辑，完成后需要回调bidding结果。
     * @param biddingListener 竞价的结果监听回调
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> loacalExtra, final ATBiddingListener biddingListener) {
        // Returns true on every path, including the empty unit id case. Apart from that early
        // case, the bid result always arrives later through biddingListener.
        Log.d(TAG,"invoke startBiddingRequest: ");

        mUnitId = ATInitMediation.getStringFromMap(loacalExtra,"ad_unit_id");
        if(TextUtils.isEmpty(mUnitId)){
            mUnitId = ATInitMediation.getStringFromMap(serverExtra,"ad_unit_id");
        }

        // A missing unit id fails the bid at once through biddingListener, not through
        // mLoadListener.
        if(TextUtils.isEmpty(mUnitId)){
            if(biddingListener!=null){
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad_unit_id is null"), null);
            }
            return true;
        }

        Context applicationContext = context.getApplicationContext();
        AdxInitManager.getInstance().initSDK(applicationContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                // Init failure is reported to both listeners when each is present, so a load
                // listener set alongside the bid also sees the error.
                if(mLoadListener!=null){
                    mLoadListener.onAdLoadError(getNetworkName(), s);
                }
                if(biddingListener!=null){
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG,"init onSuccess and startLoadAd: ");
                startLoadAdWithBid(context, mUnitId, biddingListener);
            }
        });

        return true;
    }

    /**
     * 请求广告，加载广告，非竞价模式
     */
    public void startLoadAd(Context context, String slotId) {
        // Builds a request for the slot with adType 2, the same type the bidding path sends. The
        // load listener below decides what reaches mLoadListener.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(slotId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(getNetworkName(), "onADLoaded but iMultiAdObject is null");
                            }
                            return;
                        }
                        // The object is stored and marked ready only when a load listener exists
                        // to receive onAdCacheLoaded.
                        if (mLoadListener != null) {
                            adCupAdObj = iMultiAdObject;
                            isReady = true;
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: "+s);
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(getNetworkName(), s);
                        }
                    }
                }).build();
        // A new request object is created for each load. When the manager returns null, the
        // failure is reported synchronously and nothing is sent.
        IMultiAdRequest createAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (createAdRequest != null) {
            // Resetting the flag before invokeADV keeps a ready flag left over from a previous
            // load from carrying into the new request.
            isReady = false;
            createAdRequest.invokeADV(adRequestParam);
        } else {
            if(mLoadListener!=null){
                mLoadListener.onAdLoadError(getNetworkName(),  "MultiAdRequest is null");
            }
        }
    }


    /**
     * 拉取可报价广告
     */
    private void startLoadAdWithBid(Context context, String slotId, ATBiddingListener biddingListener) {
        // Same request shape as startLoadAd, but every outcome goes to the bidding listener
        // instead of mLoadListener.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(slotId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onADLoaded but iMultiAdObject is null"),null);
                            }
                            return;
                        }
                        if (biddingListener != null) {
                            adCupAdObj = iMultiAdObject;
                            isReady = true;

                            // The value from getECPM is treated as cents and divided by 100 to
                            // give dollars; for example 250 becomes 2.5, reported with currency
                            // USD.
                            double ecpmCent = iMultiAdObject.getECPM();
                            double ecpmDollar = ecpmCent/100;
                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                            // A fresh random UUID is the bid id for each successful bid, so
                            // repeated bids get distinct ids.
                            String optId = UUID.randomUUID().toString();
                            // The notice wraps the loaded object and goes to the mediation with
                            // the price. The cache argument is null because the ad itself stays in
                            // adCupAdObj for show.
                            AdxBiddingNotice adxBiddingNotice = new AdxBiddingNotice(iMultiAdObject);
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpmDollar,optId,adxBiddingNotice,currency), null);
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: "+s);
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s),null);
                        }
                    }
                }).build();
        // If no request object is available, the bid fails immediately with that message.
        IMultiAdRequest createAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (createAdRequest != null) {
            isReady = false;
            createAdRequest.invokeADV(adRequestParam);
        } else {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("MultiAdRequest is null"),null);
            }
        }
    }


}
