// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry): ad services
// are not rebuilt; these are the base classes a custom network's adapter extends, written from its calls.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

/** What a custom network's shown ad tells the SDK. */
public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdSkiped();

    void onReward();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoError(TPError error);
}
