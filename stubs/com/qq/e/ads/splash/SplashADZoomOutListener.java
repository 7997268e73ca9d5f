// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): an ad service is not rebuilt,
// so every load answers with no ad (onNoAD, posted to the main thread) and nothing is shown; written
// from the app's calls.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
