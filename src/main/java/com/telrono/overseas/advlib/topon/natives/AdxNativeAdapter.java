/*
 * Exposes the same ad SDK to AnyThink mediation as a native ad network, with both a plain load
 * path and a client-side bidding path. Each path resolves ad_unit_id from localExtra and then
 * serverExtra, and initialises the SDK through AdxInitManager. After init succeeds it sends an
 * AdRequestParam through a new IMultiAdRequest. A loaded IMultiAdObject is handed to an
 * AdxNativeWrapper together with a LoadCallbackListener. That listener, not the raw load callback,
 * reports the finished CustomNativeAd to mLoadListener, or with a USD price to the
 * ATBiddingListener.
 */
package com.telrono.overseas.advlib.topon.natives;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.topon.AdxBiddingNotice;
import com.telrono.overseas.advlib.topon.AdxInitManager;

import java.util.Map;
import java.util.UUID;

public class AdxNativeAdapter extends CustomNativeAdapter {

    private final static String TAG = "AdxNativeAdapter";

    /**
     * Last loaded ad object. The bidding callback reads it to price the bid and build the
     * AdxBiddingNotice, so it has to be assigned before the wrapper is created.
     */
    private IMultiAdObject multiAdObject;
    /**
     * Wrapper around the last loaded object, released by destory. It stays null unless a load
     * reached onADLoaded while a listener was present.
     */
    private AdxNativeWrapper adsCupNativeWrapper;
    /**
     * Unit id from the latest load or bid call, returned by getNetworkPlacementId and read by the
     * init success callbacks when they fire.
     */
    private String mUnitId;

    @Override
    public void destory() {
        // Only the wrapper is released; with no successful load there is nothing to destroy.
        if(adsCupNativeWrapper!=null){
            adsCupNativeWrapper.destroy();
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

    /**
     * Plain load entry point: an empty unit id or an init failure is reported straight to
     * mLoadListener, otherwise startLoadAd sends the request.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        Log.d(TAG,"invoke loadCustomNetworkAd: ");
        // A non-empty local ad_unit_id wins, and serverExtra is read only when the local value is
        // null or empty.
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

        Log.d(TAG, "loadCustomNetworkAd mUnitId: "+mUnitId);

        // Init receives the application context, while the caller's context is kept for building
        // the wrapper in startLoadAd.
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
                startLoadAd(context, mUnitId);
            }
        });
    }

    /**
     * Works in two stages. The request's load listener receives the raw object, and the
     * LoadCallbackListener below forwards the finished CustomNativeAd, or an error, to
     * mLoadListener.
     */
    private void startLoadAd(final Context context, String thirdSlotId) {
        final AdxNativeWrapper.LoadCallbackListener adsCupNativeWrapperLoadCallbackListener = new AdxNativeWrapper.LoadCallbackListener() {
            @Override
            public void onFail(String code, String msg) {
                if (mLoadListener != null) {
                    // Unlike the other error paths here, the first argument is the code passed to
                    // this callback rather than getNetworkName().
                    mLoadListener.onAdLoadError(code, msg);
                }
            }

            @Override
            public void onSuccess(CustomNativeAd customNativeAd) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(customNativeAd);
                }
            }
        };
        // The plain native load requests adType 3, while the bidding path below requests adType 6
        // for the same slot.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(thirdSlotId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        if (iMultiAdObject == null) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(getNetworkName(), "onADLoaded but iMultiAdObject is null");
                            }
                            return;
                        }
                        // The wrapper is built only when a load listener exists. No cache-loaded
                        // callback is sent from here; success is reported only through the wrapper
                        // callback defined above.
                        if (mLoadListener != null) {
                            multiAdObject = iMultiAdObject;
                            adsCupNativeWrapper = new AdxNativeWrapper(context, iMultiAdObject, adsCupNativeWrapperLoadCallbackListener);
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(getNetworkName(), s);
                        }
                    }
                })
                .build();

        // A null request object ends the load with an immediate error and no request is sent.
        IMultiAdRequest imIMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if(imIMultiAdRequest!=null){
            imIMultiAdRequest.invokeADV(adRequestParam);
        }else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "MultiAdRequest is null");
            }
        }
    }

    /**
     * 实现三方自己的bidding请求逻辑，完成后需要回调bidding结果。
     * @param biddingListener 竞价的结果监听回调
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> loacalExtra, final ATBiddingListener biddingListener) {
        // Returns true on every path. Apart from a missing unit id, the bid result arrives later
        // through biddingListener.
        Log.d(TAG,"invoke startBiddingRequest: ");

        mUnitId = ATInitMediation.getStringFromMap(loacalExtra,"ad_unit_id");
        if(TextUtils.isEmpty(mUnitId)){
            mUnitId = ATInitMediation.getStringFromMap(serverExtra,"ad_unit_id");
        }

        // A missing unit id fails the bid at once through biddingListener.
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
                // Unlike the interstitial adapter, init failure here is reported only to the
                // bidding listener.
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
     * 将广告能力请求过程运作起来，用于加载广告。
     *
     * @param biddingListener 竞价的结果监听回调
     */
    private void startLoadAdWithBid(final Context context, String thirdSlotId, final ATBiddingListener biddingListener) {
        // Turns the wrapper outcome into a bid result, passing the native ad itself along with the
        // bid as the cache object.
        final AdxNativeWrapper.LoadCallbackListener adsCupNativeWrapperLoadCallbackListener = new AdxNativeWrapper.LoadCallbackListener() {
            @Override
            public void onFail(String code, String msg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                }
            }

            @Override
            public void onSuccess(CustomNativeAd customNativeAd) {
                // The price comes from the stored multiAdObject, treated as cents: an ECPM of 180
                // gives a bid of 1.8 USD. Each success gets a new random UUID as its bid id.
                if (customNativeAd != null) {
                    double ecpmCent = multiAdObject.getECPM();
                    double ecpmDollar = ecpmCent/100;
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                    String optId = UUID.randomUUID().toString();
                    AdxBiddingNotice adxBiddingNotice = new AdxBiddingNotice(multiAdObject);
                    if(biddingListener!=null){
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpmDollar,optId,adxBiddingNotice,currency), customNativeAd);
                    }
                }else {
                    if(biddingListener!=null){
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onADLoaded but CustomNativeAd is null"), null);
                    }
                }
            }
        };
        // Bidding requests use adType 6 for the slot, and every outcome goes to biddingListener.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(thirdSlotId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onADLoaded but iMultiAdObject is null"), null);
                            }
                            return;
                        }
                        // multiAdObject is set first because the callback's onSuccess reads it to
                        // compute the price.
                        if (biddingListener != null) {
                            multiAdObject = iMultiAdObject;
                            adsCupNativeWrapper = new AdxNativeWrapper(context, iMultiAdObject, adsCupNativeWrapperLoadCallbackListener);
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.d(TAG, "onAdFailed: "+s);
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s),null);
                        }
                    }
                })
                .build();
        // Without a request object, the bid fails immediately with that message.
        IMultiAdRequest createAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if(createAdRequest!=null){
            createAdRequest.invokeADV(adRequestParam);
        }else {
            if(biddingListener!=null){
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("MultiAdRequest is null"), null);
            }
        }
    }
}
