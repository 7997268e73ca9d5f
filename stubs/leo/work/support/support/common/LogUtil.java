// Stand-in for the leo.work.support library (not served by any registry): logging, written from its callers.
package leo.work.support.support.common;

import android.util.Log;

public class LogUtil {
    /** Logging is on only while this is true (the app sets it from its build flag). */
    public static boolean sIsDebug = true;
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sIsDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sIsDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
