// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry): ad services
// are not rebuilt; these are the base classes a custom network's adapter extends, written from its calls.
package com.tradplus.ads.base.adapter.splash;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** A custom network's splash adapter: it shows into the SDK's container. */
public abstract class TPSplashAdapter extends TPBaseAdapter {
    protected ViewGroup mAdContainerView;

    public abstract void showAd();

    @Override
    public void clean() {
    }
}
