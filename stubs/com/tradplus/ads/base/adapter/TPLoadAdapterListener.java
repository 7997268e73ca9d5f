// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry): ad services
// are not rebuilt; these are the base classes a custom network's adapter extends, written from its calls.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

/** What a custom network's load tells the SDK. */
public interface TPLoadAdapterListener {
    void loadAdapterLoaded(Object ad);

    void loadAdapterLoadFailed(TPError error);
}
