// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.banner.unitgroup.api;

/** What a shown banner of a custom network tells the SDK. */
public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
