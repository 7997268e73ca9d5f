// Stand-in for the ironSource mediation SDK (com.ironsource, not served by any registry): ad services
// are not rebuilt, so no ad is ever ready and loads fail with "no fill"; written from the app's calls.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();
}
