package com.torsania.supplier.gg;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.torsania.utils.EALog;

/**
 * Starts Google Mobile Ads once for the adapters, and sizes an adaptive banner to the window width.
 */
final class GGUtils {
    private static boolean initialized;

    private GGUtils() {
    }

    /** Starts the SDK on the first call; the format says which adapter asked first. */
    static synchronized void initSdk(Activity activity, int adType) {
        if (initialized || activity == null) return;
        initialized = true;
        EALog.max("GGUtils init for ad type " + adType);
        MobileAds.initialize(activity.getApplicationContext());
    }

    /** An anchored adaptive banner as wide as the window, in dp. */
    static AdSize getAdSizeForWindow(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
