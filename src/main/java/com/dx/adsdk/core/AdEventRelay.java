/*
 * Passes an ad instance's callbacks on to a caller's IDxResponse and reports each event to a
 * server through AdRequester.sendEvent. Only the first occurrence of each event kind is handled.
 * If the first failure arrives while AdRotationCache still has platforms left for the ad type, the
 * relay advances the cache and asks its AdLoader to show the next platform instead of passing the
 * failure on. Listener callbacks run on the UI thread through UiEventTask, except onAdClose and
 * onResponse, which are forwarded directly and never reported.
 */
package com.dx.adsdk.core;

import android.app.Activity;

import com.dx.api.DxAdType;
import com.dxsdk.Ut;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.permission.AdData;
import app.permission.AdEventReport;
import app.permission.AdPlatformInfo;
import app.permission.AdRequester;
import app.permission.AdRotationCache;

public class AdEventRelay implements IDxResponse {

    static final String TAG = DxAdEventHook.class.getSimpleName() ;
    private Activity activity;
    private DxAdType adType;
    private String slotId;
    private AdData request;
    /**
     * Read once from the rotation cache at construction, so every report from this relay names the
     * platform that was current when the relay was built, even after a later advance.
     */
    private AdPlatformInfo adConfig;
    /**
     * A fresh random UUID per relay, so all reports from one show attempt share one request id.
     */
    private String requestId;

    IDxResponse responseListener;
    private AdLoader adLoader;
    private boolean showMode;

    /**
     * Keyed by event.getKey(). A second ON_AD_SHOW from the same instance, for example, is dropped
     * without notifying or reporting.
     */
    private Map<String, AdEvent> reportedEvents = new HashMap<>();

    public AdEventRelay(Activity activity, DxAdType adType, String slotId, AdData request, IDxResponse listener, AdLoader adLoader, boolean showMode) {
        this.activity = activity ;
        this.adType = adType;
        this.slotId = slotId ;
        this.request = request ;

        this.adConfig = AdRotationCache.getCurrentItem(adType.getAdType());
        this.responseListener = listener ;
        this.requestId = UUID.randomUUID().toString().replace(Ut.deCode(""), Ut.deCode("")) ;
        this.adLoader = adLoader;
        this.showMode = showMode;
        reportedEvents.clear();
    }

    private void dispatchEvent(final AdEvent event, DxAdError error) {
        if (!reportedEvents.containsKey(event.getKey())) {
            // The key is stored before the fallback branch, so a later failure from the same ad
            // instance is also ignored.
            reportedEvents.put(event.getKey(), event);
            final String adType = this.adType.getAdType();
            // On failure, fall back to the next cached platform while one is left
            if (event == AdEvent.ON_AD_FAILED && !AdRotationCache.isExhausted(adType)) {
                String msg = error.getErrorCode() + "" + error.getErrorMsg();
                Ut.logD(msg);
                Ut.logD(Ut.deCode(""));
                AdRotationCache.advance(adType);
                // The new attempt gets the same slot and the caller's listener, and showAd builds
                // a new relay with an empty event map. This relay neither reports nor forwards the
                // failure.
                adLoader.showAd((AdData) AdRotationCache.getAdInfo(adType), msg, slotId, responseListener);
                return;
            }

            if (responseListener != null) {
                // When there is no listener, notification is skipped, but the event is still
                // reported below.
                activity.runOnUiThread(new UiEventTask(this, event, error));
            }
            String msg = "";
            // Builds the report message for each known event; the failure message carries the
            // error code and text. Any other event returns here unreported.
            switch (event) {
                case ON_AD_READY:
                    msg = Ut.deCode("");
                    break ;
                case ON_AD_FAILED:
                    msg = Ut.deCode("") + error.getErrorCode() + Ut.deCode("") + error.getErrorMsg();
                    break ;
                case ON_AD_SHOW:
                    msg = Ut.deCode("") ;
                    break;
                case ON_AD_CLICK:
                    msg = Ut.deCode("") ;
                    break;
                case ON_AD_DISMISS:
                    msg = Ut.deCode("");
                    break ;
                case ON_AD_REWARD:
                    msg = Ut.deCode("");
                    break ;
                default:
                    return;
            }
            reportEvent(event, msg);
        }
    }

    /**
     * Combines this relay's fixed ad type, slot, platform info and request id with the event key
     * and message; ReportCallback receives the send result.
     */
    private void reportEvent(AdEvent event, String msg) {
        AdEventReport adw = new AdEventReport();

        adw.setAdType(adType.getAdType());
        adw.setSlotId(slotId);
        adw.setPlatformInfo(adConfig);
        adw.setRequestId(requestId);
        adw.setEvent(event.getKey());
        adw.setMessage(msg);
        AdRequester.sendEvent(activity, adw, new ReportCallback(this));
    }

    @Override
    public void onAdClick() {
        dispatchEvent(AdEvent.ON_AD_CLICK, null);
    }

    /**
     * Not deduplicated or reported and not moved to the UI thread, so every close reaches the
     * listener on the calling thread.
     */
    @Override
    public void onAdClose(Object result) {
        if (responseListener != null) {
            responseListener.onAdClose(result);
        }
    }

    @Override
    public void onAdDismissed() {
        dispatchEvent(AdEvent.ON_AD_DISMISS, null);
    }

    @Override
    public void onAdFailed(DxAdError error) {
        dispatchEvent(AdEvent.ON_AD_FAILED, error);
    }

    @Override
    public void onAdReady() {
        dispatchEvent(AdEvent.ON_AD_READY, null);
    }

    @Override
    public void onAdReward() {
        dispatchEvent(AdEvent.ON_AD_REWARD, null);
    }

    @Override
    public void onAdShow() {
        dispatchEvent(AdEvent.ON_AD_SHOW, null);
    }

    @Override
    public void onResponse(List nativeAdList) {
        if (responseListener != null) {
            responseListener.onResponse(nativeAdList);
        }
    }
}
