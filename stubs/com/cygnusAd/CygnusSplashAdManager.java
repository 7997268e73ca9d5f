// Stand-in for the Cygnus splash ad SDK (com.cygnusAd, not served by any registry): ad services are not
// rebuilt, so no splash ad ever loads; written from the app's calls.
package com.cygnusAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CygnusSplashAdManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CygnusSplashAdListener listener;

    public CygnusSplashAdManager(String unitId, CygnusSplashAdListener listener) {
        this.listener = listener;
    }

    /** No ad is served: the load fails with NO_FILL. */
    public void loadAd(Context context) {
        main.post(() -> listener.onAdFailed(new CygnusAdError(CygnusAdError.NO_FILL, "no ad available")));
    }

    /** No ad was loaded, so showing completes at once. */
    public void showAdIfAvailable(Activity activity, CygnusSplashShowListener showListener) {
        main.post(showListener::onShowAdComplete);
    }
}
