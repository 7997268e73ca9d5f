// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp, not served by any registry): push services
// are not rebuilt, so push is unsupported; written from the app's calls.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static final int NOT_SUPPORTED = -1;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(NOT_SUPPORTED, "HeyTap push is not supported here", context.getPackageName(), null));
    }

    public static void clearNotifications() {
    }
}
