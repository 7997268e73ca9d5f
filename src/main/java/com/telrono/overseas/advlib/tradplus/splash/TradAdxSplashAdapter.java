/*
 * Adapts a splash ad source to the mediation framework's splash adapter, following the same
 * load-and-bid flow as the reward adapter but reporting load errors only to the bid listener.
 * getC2SBidding stores the bid listener and calls loadCustomAd, which checks the server params,
 * initialises the SDK through the shared init manager and, on success, requests the ad. A loaded
 * ad is stored and priced only when a bid listener is present. showAd then renders that ad into
 * the framework's container view and forwards its events to the show listener.
 */
package com.telrono.overseas.advlib.tradplus.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.tradplus.TradAdxInitManager;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

/**
 * State persists across calls: the bid listener and the loaded ad outlive the call that set them.
 */
public class TradAdxSplashAdapter extends TPSplashAdapter {

    private static final String TAG = "TradAdxSplashAdapter";

    /**
     * Set only on a load made with a bid listener, so a plain load never makes an ad showable.
     */
    private IMultiAdObject adCupAdObj;
    /**
     * Context from the last load that reached initialisation; showAd requires it to be an
     * Activity.
     */
    private Context mContext;

    private boolean isReady;

    private String mAppId;
    private String mPlacementId;
    private OnC2STokenListener onC2STokenListener;
    /**
     * Only ever set to true here, so it stays set for the life of the instance once a bid has
     * loaded.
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
        // False until a bid load has stored an ad object.
        return adCupAdObj != null && adCupAdObj.isReady();
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> serverParams, OnC2STokenListener onC2STokenListener) {
        // Stored first so that every later callback in the load reports through the bid path.
        this.onC2STokenListener = onC2STokenListener;
        loadCustomAd(context, localParams, serverParams);
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localParams, Map<String, String> serverParams) {
        Log.d(TAG, "invoke startBiddingRequest: ");

        // A missing placementId or appId fails only the bid; with no bid listener the call ends
        // silently and no request is sent.
        if (serverParams.isEmpty() || !serverParams.containsKey("placementId") || !serverParams.containsKey("appId")) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "Native Network or Custom Event adapter was configured incorrectly.");
            }
        } else {
            mAppId = serverParams.get("appId");
            mPlacementId = serverParams.get("placementId");

            // After a loaded bid, a repeat bidding call skips the request and reports the ad as
            // loaded instead.
            if (onC2STokenListener != null && isBiddingLoaded) {
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
                return;
            }

            mContext = context;
            // Init failure is reported only to the bid listener; the request is sent only from the
            // success callback.
            TradAdxInitManager.getInstance().initSDK(mContext, localParams, serverParams, new TPInitMediation.InitCallback() {
                @Override
                public void onFailed(String code, String message) {
                    if (onC2STokenListener != null) {
                        onC2STokenListener.onC2SBiddingFailed(code, message);
                    }
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "init onSuccess and startLoadAd: ");
                    // Hands over the stored listener, which decides whether the loaded ad is kept.
                    startLoadAdWithBid(context, mPlacementId, onC2STokenListener);
                }
            });
        }
    }


    private void startLoadAdWithBid(final Context context, String placementId, final OnC2STokenListener
            biddingListener) {
        // The load result arrives asynchronously through this listener after invokeADV sends the
        // request.
        AdRequestParam adRequestParam = (new AdRequestParam.Builder()).adslotID(placementId).adType(6).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject adObject) {
                Log.d(TAG, "onADLoaded: ");
                if (adObject == null) {
                    if (biddingListener != null)
                        biddingListener.onC2SBiddingFailed("adFailed", "onADLoaded but iMultiAdObject is null");
                    return;
                }

                // Without a bid listener the loaded ad is dropped: nothing is stored or reported.
                if (biddingListener != null) {
                    adCupAdObj = adObject;
                    isReady = true;
                    isBiddingLoaded = true;
                    // The SDK value is divided by 100, so 120 gives 1.2; a zero or negative result
                    // fails the bid, although the ad is already stored and isBiddingLoaded is set.
                    double ecpmLevel = adCupAdObj.getECPM() / 100.0;
                    //bidding填充

                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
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
                if (biddingListener != null)
                    biddingListener.onC2SBiddingFailed("", errorMessage);
            }
        }).build();

        // If no request object is available, nothing is sent and only a bid listener is told.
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
        // The ad is drawn into mAdContainerView, yet the context must still be an Activity,
        // otherwise nothing is shown and no listener is called.
        if (adCupAdObj != null && mContext instanceof Activity) {
            adCupAdObj.showSplashView(mAdContainerView, new IMultiAdObject.SplashEventListener() {
                @Override
                public void onAdShow() {
                    if (mShowListener != null)
                        mShowListener.onAdShown();
                }

                // A show failure goes to the show listener if set, else to the bid listener.
                @Override
                public void onAdFailed(String errorMessage) {
                    if (mShowListener != null)
                        mShowListener.onAdVideoError(new TPError(errorMessage));
                    else if (onC2STokenListener != null)
                        onC2STokenListener.onC2SBiddingFailed("", errorMessage);
                }

                @Override
                public void onAdClicked() {
                    if (mShowListener != null)
                        mShowListener.onAdClicked();
                }

                // Both the countdown ending and a user skip are reported to the show listener as a
                // skip.
                @Override
                public void onAdTimeOver() {
                    if (mShowListener != null)
                        mShowListener.onAdSkiped();
                }

                @Override
                public void onAdSkip() {
                    if (mShowListener != null)
                        mShowListener.onAdSkiped();
                }
            });
        }
    }

    @Override
    public void clean() {

    }
}
