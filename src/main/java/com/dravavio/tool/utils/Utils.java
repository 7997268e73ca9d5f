package com.dravavio.tool.utils;

import android.app.Application;

/**
 * Gives the tools the running Application.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    /**
     * The Application given to init, or else the one the process runs (through ActivityThread).
     */
    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Application", e);
            }
        }
        return app;
    }
}
