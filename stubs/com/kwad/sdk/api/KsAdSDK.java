// Stand-in for the Kuaishou ad SDK (com.kwad, not served by any registry): ad services are not rebuilt,
// so the SDK never starts and its feed page is empty; written from the app's calls.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** The SDK does not start here: false. */
    public static boolean init(Context context, SdkConfig config) {
        return false;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
