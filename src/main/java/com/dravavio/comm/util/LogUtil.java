package com.dravavio.comm.util;

import android.util.Log;

/**
 * The voice SDK's log: lines under a tag (or the SDK's own tag), debug and info lines only while
 * sIsDebug is set (ModuleManager sets it from AppConfig.DEBUG).
 */
public class LogUtil {
    private static final String TAG = "QiWuSDK";
    public static boolean sIsDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
