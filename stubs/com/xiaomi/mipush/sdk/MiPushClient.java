// Stand-in for the Xiaomi push SDK (com.xiaomi, not served by any registry): push services are not
// rebuilt, so MIUI push is never used and nothing arrives; written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** MIUI push is not there: false. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
