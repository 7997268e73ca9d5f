// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry): ad services
// are not rebuilt; these are the base classes a custom network's adapter extends, written from its calls.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

/** How a custom network starts its SDK. */
public abstract class TPInitMediation {
    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, InitCallback callback);

    public abstract String getNetworkVersionCode();

    public abstract String getNetworkVersionName();

    public void suportGDPR(Context context, Map<String, Object> serverExtra) {
    }
}
