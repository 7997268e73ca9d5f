/*
 * Adapts a splash ad from the AiClkAdManager SDK to the mediation framework's CustomSplashAdapter,
 * for both plain loads and client-side bidding. Both entry points resolve the ad unit id into
 * mUnitId and initialize the SDK through the shared AdxInitManager singleton. On success they
 * build an AdRequestParam whose listener stores the returned IMultiAdObject in adCupAdObj and sets
 * isReady. Plain load results go to the inherited mLoadListener, while bid results go to the
 * ATBiddingListener with a price derived from the ad's ECPM. show() depends on a prior successful
 * load, because it renders adCupAdObj into the given ViewGroup and maps its events onto
 * mImpressionListener.
 */
package com.telrono.overseas.advlib.topon.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.topon.AdxBiddingNotice;
import com.telrono.overseas.advlib.topon.AdxInitManager;

import java.util.Map;
import java.util.UUID;

public class AdxSplashAdapter extends CustomSplashAdapter {
    /**
     * Set true only after a non-null ad object has been received with a listener present, and
     * cleared just before each new request is sent; isAdReady() returns it as is.
     */
    private boolean isReady;
    /**
     * Ad object shared by the load, bid, show and destory paths; it stays null until the first
     * successful onADLoaded and is replaced by each later one.
     */
    protected IMultiAdObject adCupAdObj;
    /**
     * Unit id resolved by the latest load or bid call; it is also what getNetworkPlacementId
     * reports.
     */
    private String mUnitId;
    private final String TAG=AdxSplashAdapter.class.getSimpleName();;
    @Override
    public void destory() {
        if (null != adCupAdObj){
            adCupAdObj.destroy();
        }
    }

    @Override
    public String getNetworkName() {
        // Name and version are taken from the shared init manager, so this adapter reports the
        // same values that manager does.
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

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        Log.d(TAG, "invoke loadCustomNetworkAd: ");

        mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(serviceExtras, "ad_unit_id");
        }
        if (TextUtils.isEmpty(mUnitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
            return;
        }

        // Init receives the application context, while startLoadAd is still handed the caller's
        // original context.
        final Context applicationContext = context.getApplicationContext();

        AdxInitManager.getInstance().initSDK(applicationContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                // mUnitId is read when this callback runs, not captured when the load was called.
                startLoadAd(context, mUnitId);
            }

            @Override
            public void onFail(String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(getNetworkName(), message);
                }
            }
        });
        Log.d(TAG, "loadCustomNetworkAd: mUnitId is "+mUnitId);
    }

    /**
     * Builds a request for the given unit with type code 6 and sends it through a newly created
     * IMultiAdRequest; the outcome arrives in the ADLoadListener callbacks and is forwarded to
     * mLoadListener.
     */
    private void startLoadAd(Context context, final String unitId) {

        final AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(getNetworkName(),"onADLoaded but iMultiAdObject is null");
                            }
                            return;
                        }
                        // The ad is stored and marked ready only when a load listener exists to be
                        // told; without one, the returned object is dropped and isReady stays
                        // false.
                        if (mLoadListener != null){
                            adCupAdObj = iMultiAdObject;
                            isReady = true;
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed(String ecode) {
                        Log.d(TAG, "onAdFailed: "+ecode);
                        // 获取信息失败
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(getNetworkName(),ecode);
                        }
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null) {
            // Cleared before sending, so isAdReady() reports false while a request is in flight,
            // even if an earlier ad had loaded.
            isReady = false;
            multiAdRequest.invokeADV(adRequestParam);
        }else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(),"MultiAdRequest is null");
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        Log.d(TAG, "show: ");
        adCupAdObj.showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            // A display failure, a skip and the end of the display time all close the splash the
            // same way, as a dismiss; the failure text is only logged.
            @Override
            public void onAdFailed(String info) {
                Log.d(TAG, "onAdFailed: "+info);
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdSkip() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: ");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });
    }


    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        Log.d(TAG, "invoke startBiddingRequest: ");

        mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(serviceExtras, "ad_unit_id");
        }

        if (TextUtils.isEmpty(mUnitId)) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad_unit_id is null"), null);
            }
            return true;
        }

        final Context applicationContext = context.getApplicationContext();

        AdxInitManager.getInstance().initSDK(applicationContext, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                startLoadAdWithBid(context, mUnitId, biddingListener);
            }

            @Override
            public void onFail(String message) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                }
            }
        });
        return true;
    }

    /**
     * Mirrors startLoadAd with the same type code 6, but turns a loaded ad into a bid result
     * instead of a cache-loaded notice.
     */
    private void startLoadAdWithBid(Context context, final String unitId, final ATBiddingListener biddingListener) {
        final AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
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

                        if (biddingListener != null) {
                            adCupAdObj = iMultiAdObject;
                            isReady = true;
                            // The bid price is the ECPM divided by 100: an ECPM of 250 becomes a
                            // price of 2.5, reported in USD.
                            double price = iMultiAdObject.getECPM() / 100.0d;
                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                            // A random UUID serves as the bid token, so each successful bid
                            // carries a distinct one.
                            String token = UUID.randomUUID().toString();
                            // The notice wraps this ad object and is handed to the framework
                            // together with the price and token.
                            AdxBiddingNotice biddingNotice = new AdxBiddingNotice(iMultiAdObject);
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, token, biddingNotice, currency), null);
                        }
                    }

                    @Override
                    public void onAdFailed(String ecode) {
                        Log.d(TAG, "onAdFailed: "+ecode);
                        // 获取信息失败
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(ecode), null);
                        }
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null) {
            isReady = false;
            multiAdRequest.invokeADV(adRequestParam);
        }else {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("MultiAdRequest is null"), null);
            }
        }
    }
}
