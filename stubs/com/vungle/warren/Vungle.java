// Stand-in for the Vungle ad SDK (com.vungle.warren, not served by any registry): ad services are not
// rebuilt, so the SDK never initialises and no ad loads; written from the app's calls.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public class Vungle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Initialising fails: no ad service here. */
    public static void init(String appId, Context context, InitCallback callback) {
        MAIN.post(() -> callback.onError(new VungleException(VungleException.NO_SERVE)));
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> callback.onError(placementId, new VungleException(VungleException.NO_SERVE)));
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> callback.onError(placementId, new VungleException(VungleException.NO_SERVE)));
    }
}
