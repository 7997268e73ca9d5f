/*
 * Plugs the AiClkAdManager SDK into the mediation framework as a rewarded-video network,
 * supporting both a plain load and a client-side bidding request. Both entry points resolve
 * mUnitId from serverExtras, falling back to localExtras, then initialize the SDK through
 * AdxInitManager. After that they issue an ad request of type 4 and store the result in adCupAdObj
 * with isReady set. The plain path reports to mLoadListener, and the bidding path reports to the
 * supplied ATBiddingListener with a price taken from the ad's eCPM. show plays the stored ad and
 * turns its callbacks into mImpressionListener events; destory releases it.
 */
package com.telrono.overseas.advlib.topon.reward;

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
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdObject;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.topon.AdxBiddingNotice;
import com.telrono.overseas.advlib.topon.AdxInitManager;

import java.util.Map;
import java.util.UUID;

public class AdxRewardAdapter extends CustomRewardVideoAdapter {
    private final String TAG = "AdxRewardAdapter";
    /**
     * Last ad received by either load path; show and destory use it, and each successful load
     * overwrites it.
     */
    protected IMultiAdObject adCupAdObj;
    /**
     * Cleared just before a request is sent and set only when a non-null ad arrives while the
     * matching listener is present.
     */
    private boolean isReady;
    /**
     * Resolved in loadCustomNetworkAd or startBiddingRequest and returned by
     * getNetworkPlacementId.
     */
    private String mUnitId;

    /**
     * Builds the same request as startLoadAd, but every outcome is delivered to biddingListener
     * rather than mLoadListener.
     */
    private void startLoadAdWithBid(final Context context, String unitId, ATBiddingListener biddingListener) {
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (biddingListener != null) {
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("onADLoaded but iMultiAdObject is null"), null);
                            }
                        } else if (biddingListener != null) {
                            adCupAdObj = iMultiAdObject;
                            isReady = true;

                            // The bid price is the SDK eCPM divided by 100; for example, getECPM()
                            // of 250 bids 2.5 in USD. A fresh random UUID accompanies each result,
                            // and AdxBiddingNotice is built around the same ad object.
                            double price = iMultiAdObject.getECPM() / 100.0;
                            ATBiddingResult biddingResult = ATBiddingResult.success(price, UUID.randomUUID().toString(), new AdxBiddingNotice(iMultiAdObject), ATAdConst.CURRENCY.USD);
                            biddingListener.onC2SBiddingResultWithCache(biddingResult, null);
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Log.d(TAG, "onAdFailed: " + errorMsg);
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                        }
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null) {
            // The ready flag is reset only once a request can actually be sent; if createAdRequest
            // returns null, the previous ad and flag stay as they were.
            isReady = false;
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("MultiAdRequest is null"), null);
            }
        }
    }

    @Override
    public void destory() {
        if (adCupAdObj != null) {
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
        // Reflects only the latest request: false while a request is in flight, true after a
        // stored success.
        return isReady;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        Log.d(TAG, "invoke loadCustomNetworkAd: ");

        // The server value takes priority; localExtras is used only when it is null or empty,
        // since TextUtils.isEmpty covers both.
        mUnitId = ATInitMediation.getStringFromMap(serverExtras, "ad_unit_id");
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");
        }

        if (TextUtils.isEmpty(mUnitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
            return;
        } else {
            // The SDK is initialized with the application context, while the original context is
            // still passed on to startLoadAd.
            Context applicationContext = context.getApplicationContext();

            // Loading starts only from the init success callback, so the request waits for SDK
            // initialization; an init failure is reported as a load error.
            AdxInitManager.getInstance().initSDK(applicationContext, localExtras, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "init onSuccess and startLoadAd: ");
                    startLoadAd(context, mUnitId);
                }

                @Override
                public void onFail(String errorMsg) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(getNetworkName(), errorMsg);
                    }
                }
            });

        }

        Log.d(TAG, "loadCustomNetworkAd: mUnitId is " + mUnitId);
        if (TextUtils.isEmpty(mUnitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "unitId is empty.");
            }
        }
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad, this does nothing and raises no callback.
        if (adCupAdObj != null) {
            adCupAdObj.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {
                @Override
                public void onReward(Bundle extra) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }

                @Override
                public void onAdShow(Bundle extra) {
                    if (mImpressionListener != null) {
                        // The SDK's show event is reported as play start; onVideoStart itself is
                        // ignored.
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onVideoStart(Bundle extra) {
                }

                @Override
                public void onVideoComplete(Bundle extra) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onAdClose(Bundle extra) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onVideoError(Bundle extra) {
                    if (mImpressionListener != null) {
                        // Video errors are reported with the network name and an empty message.
                        mImpressionListener.onRewardedVideoAdPlayFailed(getNetworkName(), "");
                    }
                }

                @Override
                public void onSkippedVideo(Bundle extra) {
                    if (mImpressionListener != null) {
                        // A skip is reported as a close, the same event as onAdClose.
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdClick(Bundle extra) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }
            });
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras, ATBiddingListener biddingListener) {
        Log.d(TAG, "invoke startBiddingRequest: ");

        // Same unit-id resolution as loadCustomNetworkAd: server extras first, then local extras.
        mUnitId = ATInitMediation.getStringFromMap(serverExtras, "ad_unit_id");
        if (TextUtils.isEmpty(mUnitId)) {
            mUnitId = ATInitMediation.getStringFromMap(localExtras, "ad_unit_id");
        }

        // The bid fails immediately only when a listener exists; with no listener, execution
        // continues and initializes the SDK with the empty unit id.
        if (TextUtils.isEmpty(mUnitId) && biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail("ad_unit_id is null")
                    , null);
            // Every path of this method returns true.
            return true;
        }

        Context applicationContext = context.getApplicationContext();

        AdxInitManager.getInstance().initSDK(applicationContext, localExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess and startLoadAd: ");
                // Reads the mUnitId field when init completes rather than a captured copy, so a
                // call that changes mUnitId before then changes which slot is requested.
                startLoadAdWithBid(context, mUnitId, biddingListener);
            }

            @Override
            public void onFail(String errorMsg) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
                }
            }
        });

        return true;
    }

    /**
     * Plain-load request, called after SDK init succeeds in loadCustomNetworkAd; every outcome
     * goes to mLoadListener.
     */
    public void startLoadAd(Context context, String unitId) {
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(unitId)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        Log.d(TAG, "onADLoaded: ");
                        if (iMultiAdObject == null) {
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError(getNetworkName(), "onADLoaded but iMultiAdObject is null");
                            }
                        } else if (mLoadListener != null) {

                            adCupAdObj = iMultiAdObject;
                            // isReady is set before onAdCacheLoaded, so isAdReady already returns
                            // true when the framework reacts to the callback.
                            isReady = true;
                            mLoadListener.onAdCacheLoaded();
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Log.d(TAG, "onAdFailed: " + errorMsg);
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError(getNetworkName(), errorMsg);
                        }
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // If createAdRequest returns null, the failure goes to mLoadListener and the previous ad
        // and ready flag remain.
        if (multiAdRequest != null) {
            isReady = false;
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(getNetworkName(), "MultiAdRequest is null");
            }
        }
    }
}
