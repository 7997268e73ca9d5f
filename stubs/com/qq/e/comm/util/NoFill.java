// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an ad service is not rebuilt,
// so every load answers with no ad (onNoAD, posted to the main thread) and nothing is shown; written
// from the app's calls.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's one answer: no ad, delivered on the main thread as the SDK delivers callbacks. */
public final class NoFill {
    public static final int NO_AD = 5004;

    private NoFill() {
    }

    public static AdError error() {
        return new AdError(NO_AD, "no ad: the ad service is not available");
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
