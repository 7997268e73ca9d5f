package com.dravavio.ad.bytedance;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK once with the app id from the ad settings.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static void init(Context context, String appId) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
        sInit = true;
    }
}
