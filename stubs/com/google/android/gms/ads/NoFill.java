// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by this
// registry; an ad network is not rebuilt): hands "no fill" to a listener on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void to(AdListener listener) {
        if (listener != null) MAIN.post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    static void to(AdLoadCallback<?> callback) {
        if (callback != null) MAIN.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    private NoFill() {
    }
}
