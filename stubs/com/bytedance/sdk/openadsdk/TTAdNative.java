// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad
// service is not rebuilt, so every load answers with no fill and nothing is shown; written from the
// app's calls.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Every load ends in onError with the no-fill code (posted to the main thread): no ad service is reachable. */
public class TTAdNative {
    public static final int NO_FILL = 20001;
    static final String NO_FILL_MESSAGE = "no ad: the ad service is not available";

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        post(() -> listener.onError(NO_FILL, NO_FILL_MESSAGE));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
