package com.dx.adsdk.core;

import android.app.Activity;

import com.dx.api.DxAdType;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.permission.AdData;
import app.permission.AdEventReport;
import app.permission.AdPlatformInfo;
import app.permission.AdRequester;
import app.permission.AdRotationCache;

/**
 * Stands between a network's ad and the app's listener for a load or show: each event is passed on
 * once (on the UI thread) and reported; a failure first falls back to the next cached network while
 * one is left.
 */
public class DxAdEventHook implements IDxAdListener {

    private final Activity activity;
    private final DxAdType adType;
    private final String slotId;
    private final AdData request;
    private final AdPlatformInfo adConfig;
    private final String requestId;
    private final IDxAdListener listener;
    private final AdLoader adLoader;
    private final boolean showMode;

    private final Map<String, AdEvent> reportedEvents = new HashMap<>();

    public DxAdEventHook(Activity activity, DxAdType adType, String slotId, AdData request, IDxAdListener listener, AdLoader adLoader, boolean showMode) {
        this.activity = activity;
        this.adType = adType;
        this.slotId = slotId;
        this.request = request;
        this.adConfig = AdRotationCache.getCurrentItem(adType.getAdType());
        this.listener = listener;
        this.requestId = UUID.randomUUID().toString().replace("-", "");
        this.adLoader = adLoader;
        this.showMode = showMode;
    }

    private void dispatchEvent(final AdEvent event, final DxAdError error) {
        if (reportedEvents.containsKey(event.getKey())) return;
        reportedEvents.put(event.getKey(), event);
        final String type = adType.getAdType();
        if (event == AdEvent.ON_AD_FAILED && !AdRotationCache.isExhausted(type)) {
            String msg = error.getErrorCode() + " " + error.getErrorMsg();
            AdRotationCache.advance(type);
            adLoader.loadOrShowAd(request, msg, slotId, showMode);
            return;
        }
        if (listener != null) {
            activity.runOnUiThread(() -> {
                switch (event) {
                    case ON_AD_READY:
                        listener.onAdReady();
                        break;
                    case ON_AD_FAILED:
                        listener.onAdFailed(error);
                        break;
                    case ON_AD_SHOW:
                        listener.onAdShow();
                        break;
                    case ON_AD_CLICK:
                        listener.onAdClick();
                        break;
                    case ON_AD_DISMISS:
                        listener.onAdDismissed();
                        break;
                    case ON_AD_REWARD:
                        listener.onAdReward();
                        break;
                    default:
                        break;
                }
            });
        }
        AdEventReport report = new AdEventReport();
        report.setAdType(type);
        report.setSlotId(slotId);
        report.setPlatformInfo(adConfig);
        report.setRequestId(requestId);
        report.setEvent(event.getKey());
        report.setMessage(error == null ? "" : error.getErrorCode() + " " + error.getErrorMsg());
        AdRequester.sendEvent(activity, report, new ReportCallback(this));
    }

    @Override
    public void onAdShow() {
        dispatchEvent(AdEvent.ON_AD_SHOW, null);
    }

    @Override
    public void onAdFailed(DxAdError dxAdError) {
        dispatchEvent(AdEvent.ON_AD_FAILED, dxAdError);
    }

    @Override
    public void onAdReady() {
        dispatchEvent(AdEvent.ON_AD_READY, null);
    }

    @Override
    public void onAdClick() {
        dispatchEvent(AdEvent.ON_AD_CLICK, null);
    }

    @Override
    public void onAdDismissed() {
        dispatchEvent(AdEvent.ON_AD_DISMISS, null);
    }

    @Override
    public void onAdReward() {
        dispatchEvent(AdEvent.ON_AD_REWARD, null);
    }
}
