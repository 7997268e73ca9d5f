// Stand-in for the overseas ad library's com.telrono.overseas.advlib.api.AiClkAdManager (the ad
// network is not rebuilt): every request answers "no ad" (onAdFailed) on the main thread.
package com.telrono.overseas.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.telrono.overseas.advlib.core.AdRequestParam;
import com.telrono.overseas.advlib.core.IMultiAdRequest;
import com.telrono.overseas.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    private QMConfig config;

    public static String getSdkVersion() {
        return "0";
    }

    /** Keeps the settings it is started with; no ad network is reached. */
    public void init(QMConfig config) {
        this.config = config;
    }

    public IMultiAdRequest createAdRequest() {
        Handler main = new Handler(Looper.getMainLooper());
        return param -> {
            AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
            if (listener != null) {
                main.post(() -> listener.onAdFailed("no ad for slot " + param.getAdslotID()));
            }
        };
    }
}
