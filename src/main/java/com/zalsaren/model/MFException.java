package com.zalsaren.model;

import android.util.Log;

/**
 * Where the file helpers report a caught exception: the log, with its stack trace.
 */
public class MFException {
    private static final String TAG = "MFException";

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
