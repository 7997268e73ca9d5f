// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /** Asks for a splash ad: there is none. */
    public void loadAd() {
        main.post(() -> {
            if (listener != null) {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is ready, so nothing is shown. */
    public void show(Activity activity, ViewGroup container) {
    }
}
