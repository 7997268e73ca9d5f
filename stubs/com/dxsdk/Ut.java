// Stand-in for the DX ad SDK's helper com.dxsdk.Ut (the ad SDK is not in the tree; an ad network is
// not rebuilt): logging, checks for text and network, and resource/class lookups by name. Its
// deCode hands back the text it is given as it is: this stand-in decodes nothing.
package com.dxsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

public class Ut {
    private static final String TAG = "DxAd";

    public static String deCode(String text) {
        return text;
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static boolean isStringEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetConnect(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The id of the named resource of the given type in the app's package, 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The named class, or null when the loader has none. */
    public static Class<?> getCls(ClassLoader loader, String className) {
        try {
            return Class.forName(className, false, loader);
        } catch (Throwable t) {
            return null;
        }
    }
}
