package com.jalvozo.du;

import android.util.Log;

/**
 * The clients' log: debug() for what goes well, error() for errors.
 */
public class ClientLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
