/*
 * Adapts a reward-video ad source to the mediation framework's reward adapter, serving both a
 * plain load and a client-to-server bid. getC2SBidding stores the bid listener and then reuses
 * loadCustomAd, which checks the server params, initialises the SDK through the shared init
 * manager and, on success, sends one request from startLoadAdWithBid. The loaded ad object is kept
 * in adCupAdObj, which isReady and showAd read later; showAd maps the SDK's playback callbacks
 * onto the framework's show listener. Because onC2STokenListener and isBiddingLoaded stay on the
 * instance, a bidding call made after a successful bid skips the new request.
 */
package com.telrono.overseas.advlib.tradplus.reward;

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
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance carries state across calls: the bid listener set by getC2SBidding and the loaded ad
 * object outlive the call that set them.
 */
public class TradAdxRewardAdapter extends TPRewardAdapter {

    private static final String TAG = "TradAdxInterstitialAdapter";

    /**
     * Ad from the last successful load, null until one arrives; isReady and showAd both depend on
     * it.
     */
    private IMultiAdObject adCupAdObj;
    /**
     * Context from the last load that got as far as initialisation; showAd needs it to be an
     * Activity, otherwise it shows nothing.
     */
    private Context mContext;
    private boolean isReady;
    private String mAppId;
    private String mPlacementId;
    private OnC2STokenListener onC2STokenListener;
    /**
     * Only ever set to true in this class, so once a bid has loaded it stays set for the life of
     * the instance.
     */
    private boolean isBiddingLoaded;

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
        // Readiness comes from the SDK's ad object, so it is false until a load has stored one.
        return adCupAdObj != null && adCupAdObj.isReady();
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> serverParams, OnC2STokenListener onC2STokenListener) {
        // The listener is stored before loading, so loadCustomAd and the load callbacks report
        // through the bid path rather than the load listener.
        this.onC2STokenListener = onC2STokenListener;
        loadCustomAd(context, localParams, serverParams);
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localParams, Map<String, String> serverParams) {
        Log.d(TAG, "invoke startBiddingRequest: ");

        // Both keys must be present. A missing key fails the bid with an empty code, or the load
        // when no bid listener is set, and sends no request.
        if (serverParams.isEmpty() || !serverParams.containsKey("placementId") || !serverParams.containsKey("appId")) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "Native Network or Custom Event adapter was configured incorrectly.");
            } else if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
        } else {
            mAppId = serverParams.get("appId");
            mPlacementId = serverParams.get("placementId");

            // Once a bid has loaded, a later bidding call does not request again. It reports
            // loaded to the load listener, if one is set.
            if (onC2STokenListener != null && isBiddingLoaded) {
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
                return;
            }

            mContext = context;
            // Loading starts only from the init success callback, so no request is sent if
            // initialisation fails.
            TradAdxInitManager.getInstance().initSDK(mContext, localParams, serverParams, new TPInitMediation.InitCallback() {

                @Override
                public void onFailed(String code, String message) {
                    if (onC2STokenListener != null) {
                        onC2STokenListener.onC2SBiddingFailed(code, message);
                    } else if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(new TPError(message));
                    }
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "init onSuccess and startLoadAd: ");
                    // Passes the stored listener, which is null for a plain load;
                    // startLoadAdWithBid then reports through the load listener instead.
                    startLoadAdWithBid(context, mPlacementId, onC2STokenListener);
                }
            });
        }
    }


    private void startLoadAdWithBid(final Context context, String placementId, final OnC2STokenListener
            biddingListener) {
        // Results arrive asynchronously through this listener, only after invokeADV below has sent
        // the request.
        AdRequestParam adRequestParam = (new AdRequestParam.Builder()).adslotID(placementId).adType(4).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject adObject) {
                Log.d(TAG, "onADLoaded: ");
                // A null ad fails only a bid; on a plain load no listener is told and nothing is
                // stored.
                if (adObject == null) {
                    if (biddingListener != null)
                        biddingListener.onC2SBiddingFailed("adFailed", "onADLoaded but iMultiAdObject is null");
                    return;
                }

                // The ad object is always stored; isBiddingLoaded is set only when a bid listener
                // is present.
                adCupAdObj = adObject;
                isReady = true;
                if (biddingListener == null) {
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }
                } else {
                    isBiddingLoaded = true;
                    // The SDK value is divided by 100 to give the reported price, for example 250
                    // becomes 2.5.
                    double ecpmLevel = adCupAdObj.getECPM() / 100.0;
                    //bidding填充
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                    // By this point the ad is already stored and isBiddingLoaded set, so a zero or
                    // negative price fails the bid but leaves the ad showable.
                    if (ecpmLevel <= 0) {
                        onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                        return;
                    }
                    Map<String, Object> mExts = new HashMap<>();
                    // The price goes to the bid listener as a Double under the key ECPM.
                    mExts.put("ECPM", ecpmLevel);
                    biddingListener.onC2SBiddingResult(mExts);
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                Log.d(TAG, "onAdFailed: " + errorMessage);
                // A load failure reaches only the bid listener; a plain load gets no callback.
                if (biddingListener != null)
                    biddingListener.onC2SBiddingFailed("", errorMessage);
            }
        }).build();

        // When no request object can be created, nothing is sent and only a bid listener hears of
        // it.
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null)
        {
            // isReady is cleared just before each request is sent.
            isReady=false;
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            if (biddingListener != null)
                biddingListener.onC2SBiddingFailed("", "MultiAdRequest is null");
        }
    }

    @Override
    public void showAd() {
        // Without a stored ad or an Activity context the call does nothing and no listener is
        // told.
        if (this.adCupAdObj != null && this.mContext instanceof Activity) {
            // Each SDK callback is forwarded to the matching show-listener method when one is set;
            // onSkippedVideo is ignored.
            this.adCupAdObj.showRewardVideo((Activity) this.mContext, new AdRequestParam.ADRewardVideoListener() {
                public void onSkippedVideo(Bundle extraInfo) {
                }

                public void onVideoStart(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoStart();
                    }
                }

                public void onVideoComplete(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoEnd();
                    }
                }

                // A playback error goes to the show listener when one is set, otherwise to the bid
                // listener, never to both.
                public void onVideoError(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoError(new TPError("onVideoError"));
                    } else if (onC2STokenListener != null) {
                        onC2STokenListener.onC2SBiddingFailed("", "onVideoError");
                    }
                }

                public void onAdClick(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdClicked();
                    }
                }

                public void onAdShow(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdShown();
                    }
                }

                public void onAdClose(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onAdClosed();
                    }
                }

                public void onReward(Bundle extraInfo) {
                    if (mShowListener != null) {
                        mShowListener.onReward();
                    }
                }
            });
        }

    }

}
