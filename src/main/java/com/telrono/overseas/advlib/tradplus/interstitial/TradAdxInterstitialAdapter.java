/*
 * Adapts an interstitial ad from the AiClkAdManager SDK to the mediation layer's
 * TPInterstitialAdapter, with client-side bidding. getC2SBidding stores the token listener and
 * reuses loadCustomAd, which checks the extras, initializes the SDK through TradAdxInitManager and
 * requests an ad whose ECPM becomes the bid. When the framework calls loadCustomAd again after a
 * bid has loaded an ad, it reports the adapter as loaded without a new request. showAd displays
 * the stored ad on the Activity saved during load and forwards its events to mShowListener.
 */
package com.telrono.overseas.advlib.tradplus.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.tradplus.TradAdxInitManager;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TradAdxInterstitialAdapter extends TPInterstitialAdapter {

    /**
     * Ad object from the latest successful bid request; isReady() asks this object for readiness
     * instead of reading the isReady field.
     */
    private IMultiAdObject adCupAdObj;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    private static final String TAG = TradAdxInterstitialAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * isBiddingLoaded records that a bid request already produced an ad, which lets the next
     * loadCustomAd finish without requesting again.
     */
    private boolean isReady, isBiddingLoaded;
    private String mAppId, mPlacementId;

    public void getC2SBidding(Context context, Map<String, Object> serverExtras,
                              Map<String, String> localExtras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // Stored before loadCustomAd runs, because that method reports failures and bids only
        // through this listener.
        this.onC2STokenListener = onC2STokenListener;
        loadCustomAd(context, serverExtras, localExtras);
    }

    @Override
    public String getNetworkName() {
        return TradAdxInitManager.getInstance().getNetworkVersionName();
    }

    @Override
    public String getNetworkVersion() {
        return TradAdxInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public boolean isReady() {
        return adCupAdObj != null && adCupAdObj.isReady();
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtras, Map<String, String> localExtras) {
        Log.d(TAG, "invoke startBiddingRequest: ");
        // Both "placementId" and "appId" must be present in localExtras; when either is missing,
        // the bid fails at once and nothing is loaded.
        if (localExtras.isEmpty()||!(localExtras.containsKey("placementId")&&localExtras.containsKey("appId"))){
            if (null!=onC2STokenListener){
                onC2STokenListener.onC2SBiddingFailed("", "Native Network or Custom Event adapter was configured incorrectly.");
            }
            return;
        }
        this.mAppId = localExtras.get("appId");
        this.mPlacementId = localExtras.get("placementId");
        // Second phase of bidding: once a bid has loaded an ad, a later call with the token
        // listener still set reports loadAdapterLoaded and sends no new request.
        if (null!=onC2STokenListener && isBiddingLoaded){
            if(null!=mLoadAdapterListener){
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }
        // Kept for showAd, which can display the ad only when this context is an Activity.
        mContext = context;
        TradAdxInitManager.getInstance().initSDK(mContext, serverExtras, localExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                // Without a token listener the request is still sent, but its result is neither
                // stored nor reported.
                startLoadAdWithBid(context, mPlacementId, onC2STokenListener);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (null != onC2STokenListener) {
                    onC2STokenListener.onC2SBiddingFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name; the request asks for type code 2 at the
     * given placement.
     */
    private void startLoadAdWithBid(Context context, String mPlacementId, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        final AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(mPlacementId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingFailed("adFailed", "onADLoaded but iMultiAdObject is null");
                            }
                            return;
                        }
                        if (null != onC2STokenListener) {
                            adCupAdObj = iMultiAdObject;
                            isReady = true;
                            isBiddingLoaded = true;
                            // ECPM 250 gives a price of 2.5. The ad object and both flags are set
                            // before the price check, so they stay set even when the bid then
                            // fails for a price of zero or less.
                            double price = iMultiAdObject.getECPM() / 100.0d;
                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                            if (price <= 0) {
                                // Goes through the field, which holds the same listener that
                                // loadCustomAd passes in here.
                                TradAdxInterstitialAdapter.this.onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                                return;
                            }
                            // The bid goes back to the framework as a map whose "ECPM" key holds
                            // the price as a Double.
                            Map<String, Object> result = new HashMap<>();
                            result.put("ECPM", price);
                            onC2STokenListener.onC2SBiddingResult(result);
                        }
                    }
                    @Override
                    public void onAdFailed(String ecode) {
                        Log.d(TAG, "onAdFailed: " + ecode);
                        // 获取信息失败
                        if (onC2STokenListener != null) {
                            onC2STokenListener.onC2SBiddingFailed("", ecode);
                        }
                    }
                })
                .build();
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null) {
            // Cleared just before sending; with no request object, the bid fails at once instead
            // of through a callback.
            isReady = false;
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "MultiAdRequest is null");
            }
        }
    }

    @Override
    public void showAd() {
        // Nothing is shown and no listener is told when no ad has loaded or the saved context is
        // not an Activity.
        if (adCupAdObj != null && mContext instanceof Activity) {
            adCupAdObj.showInteractionAd((Activity) mContext, new AdRequestParam.ADInteractionListener() {
                @Override
                public void onAdClick() {
                    if (mShowListener != null) {
                        mShowListener.onAdClicked();
                    }
                }
                @Override
                public void onAdFailed(String ecode) {
                    // A show failure goes to the show listener when one is set, and otherwise to
                    // the token listener.
                    if (mShowListener != null) {
                        mShowListener.onAdVideoError(new TPError(ecode));
                    } else {
                        if (null != onC2STokenListener) {
                            onC2STokenListener.onC2SBiddingFailed("", ecode);
                        }
                    }
                }
                @Override
                public void onAdClose(Bundle bundle) {
                    if (mShowListener != null) {
                        mShowListener.onAdClosed();
                    }
                }
                @Override
                public void onADExposed() {
                    // The SDK's exposure event is what gets reported as the ad being shown.
                    if (mShowListener != null) {
                        mShowListener.onAdShown();
                    }
                }
            });
        }
    }
}
