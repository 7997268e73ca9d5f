// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad
// service is not rebuilt, so every load answers with no fill and nothing is shown; written from the
// app's calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSDKVersion() {
        return "standin";
    }
}
