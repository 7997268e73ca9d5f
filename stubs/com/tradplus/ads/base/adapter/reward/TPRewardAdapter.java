// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry): ad services
// are not rebuilt; these are the base classes a custom network's adapter extends, written from its calls.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** A custom network's rewarded video adapter. */
public abstract class TPRewardAdapter extends TPBaseAdapter {
    public abstract void showAd();

    @Override
    public void clean() {
    }
}
