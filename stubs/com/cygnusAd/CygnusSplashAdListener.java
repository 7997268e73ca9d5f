// Stand-in for the Cygnus splash ad SDK (com.cygnusAd, not served by any registry): ad services are not
// rebuilt, so no splash ad ever loads; written from the app's calls.
package com.cygnusAd;

public interface CygnusSplashAdListener {
    void onAdLoaded();

    void onAdFailed(CygnusAdError error);

    void onAdOpened();

    void onAdClosed();
}
