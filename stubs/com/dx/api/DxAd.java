// Stand-in for the DX ad SDK's com.dx.api.DxAd (the ad network is not rebuilt): every load or show
// answers "no ad" (onAdFailed, code 204) on the main thread, and no ad is ever ready.
package com.dx.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAdListener;

public class DxAd {
    public static final int ERROR_NO_AD = 204;

    private final IDxAdListener listener;
    private final DxAdType adType;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DxAd(Activity activity, IDxAdListener listener, DxAdType adType) {
        this(activity, null, listener, adType);
    }

    public DxAd(Activity activity, ViewGroup container, IDxAdListener listener, DxAdType adType) {
        this.listener = listener;
        this.adType = adType;
    }

    public void loadAd(String slotId) {
        noAd(slotId);
    }

    public void showAd(String slotId) {
        noAd(slotId);
    }

    public boolean isReady() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }

    private void noAd(String slotId) {
        if (listener == null) return;
        DxAdError error = new DxAdError(ERROR_NO_AD, "no " + adType.getAdType() + " ad for slot " + slotId);
        main.post(() -> listener.onAdFailed(error));
    }
}
