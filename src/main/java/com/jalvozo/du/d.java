package com.jalvozo.du;

import android.util.Log;

/**
 * The clients' log: a() for what goes well, b() for errors.
 */
public class d {

    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
