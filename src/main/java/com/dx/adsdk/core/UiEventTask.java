package com.dx.adsdk.core;

import com.dxsdk.ad.DxAdError;

/**
 * Hands one ad event to the relay's listener (run on the UI thread).
 */
final class UiEventTask implements Runnable {
    private final AdEventRelay relay;
    private final AdEvent event;
    private final DxAdError error;

    UiEventTask(AdEventRelay relay, AdEvent event, DxAdError error) {
        this.relay = relay;
        this.event = event;
        this.error = error;
    }

    @Override
    public void run() {
        if (relay.responseListener == null) return;
        switch (event) {
            case ON_AD_READY:
                relay.responseListener.onAdReady();
                break;
            case ON_AD_FAILED:
                relay.responseListener.onAdFailed(error);
                break;
            case ON_AD_SHOW:
                relay.responseListener.onAdShow();
                break;
            case ON_AD_CLICK:
                relay.responseListener.onAdClick();
                break;
            case ON_AD_DISMISS:
                relay.responseListener.onAdDismissed();
                break;
            case ON_AD_REWARD:
                relay.responseListener.onAdReward();
                break;
            default:
                break;
        }
    }
}
