package com.telrolin.iot.smartsdk.core.utils;

import android.content.Context;

/**
 * The application context the SDK works with, set once by BKSmartCameraDelegate.
 */
public class ContextHolder {

    public static Context context;

    public static void setApplication(Context application) {
        Context app = application.getApplicationContext();
        context = app != null ? app : application;
    }

    public static Context getContext() {
        return context;
    }
}
