// Stand-in for ZXingLite 1.x (com.king.zxing, not served in that version): the camera is a device and
// is not rebuilt, so no frames come and nothing is scanned; written from the app's calls.
package com.king.zxing.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ZXingLite";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
