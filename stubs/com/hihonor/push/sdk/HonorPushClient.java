// Stand-in for the Honor push SDK (com.hihonor.push, not served by any registry): push services are
// not rebuilt, so push is unsupported and no token arrives; written from the app's calls.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HonorPushClient {
    public static final int NOT_SUPPORTED = 8002001;
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        main.post(() -> callback.onFailure(NOT_SUPPORTED, "Honor push is not supported here"));
    }
}
