/*
 * Static holder whose fetchAdConfig ignores the activity, logs a start line and at once reports
 * code 0 with data 0 to the callback, synchronously on the calling thread.
 */
package com.tormeria.howear;

import android.app.Activity;

import com.tormeria.common.base.BaseCallback;
import com.tormeria.common.log.LogUtils;

/**
 * fileName: AdPlatformManager
 * Description: 广告平台管理类
 */
public class AdPlatformManager {
    private static final String TAG = "AdPlatformManager";

    private AdPlatformManager() {
    }


    public static void fetchAdConfig(Activity showActivity, BaseCallback<Integer> callback) {
        LogUtils.i(TAG, "fetchAdConfig start");
        callback.callback(0, 0);
    }
}
