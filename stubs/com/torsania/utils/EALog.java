// Stand-in for the torsania ad SDK's logger com.torsania.utils.EALog (the ad SDK is not in the
// tree): writes to the Android log.
package com.torsania.utils;

import android.util.Log;

public class EALog {
    private static final String TAG = "EALog";

    public static void devDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void max(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
