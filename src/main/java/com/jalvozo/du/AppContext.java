package com.jalvozo.du;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context the clients work in: the running application.
 */
public class AppContext {

    @SuppressLint("PrivateApi")
    public static Context get() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception ex) {
            return null;
        }
    }
}
