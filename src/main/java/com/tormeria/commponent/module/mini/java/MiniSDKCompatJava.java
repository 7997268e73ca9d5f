/*
 * Static pass-throughs to MiniSDK for startup, logout and opening mini app links found in URLs.
 */
package com.tormeria.commponent.module.mini.java;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.prinora.mini.MiniSDK;

/**
 * Java compat wrapper
 */
@Deprecated
public class MiniSDKCompatJava {
    private static final String TAG = "MiniSDKCompatJava";

    public static void init(Context context) {
        MiniSDK.init(context);
    }

    /**
     * Returns true for any URL MiniSDK recognizes, even when context is not an Activity or
     * startApp throws, so callers treat it as handled either way. Other URLs return false.
     */
    public static boolean interceptMiniAppScheme(Context context, String url) {
        if (MiniSDK.isStartAppScheme(url)) {
            try {
                if (context instanceof Activity) {
                    MiniSDK.startApp((Activity) context, Uri.parse(url));
                }
            } catch (Exception e) {
                Log.e(TAG, "interceptMiniAppScheme error: " + e.getMessage());
            }
            return true;
        }
        return false;
    }

    public static void onLogout(Context context) {
        MiniSDK.onLogout(context);
    }

}
