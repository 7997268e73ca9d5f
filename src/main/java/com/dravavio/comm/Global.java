package com.dravavio.comm;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

/**
 * The process-wide context and handlers of the voice SDK, set once by ModuleManager.init: the main
 * thread's handler, a background handler for the SDK's timers and callbacks, and a handler of its
 * own thread for heavier work (file and account tasks).
 */
public class Global {
    private static Application sContext;
    private static Handler sMainThreadHandler;
    private static Handler sBackgroundHandler;
    private static Handler sHeavilyHandler;

    public static void init(Application application, Handler mainThreadHandler, Handler backgroundHandler, int mainThreadId) {
        sContext = application;
        sMainThreadHandler = mainThreadHandler;
        sBackgroundHandler = backgroundHandler;
    }

    public static Application getContext() {
        return sContext;
    }

    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }

    public static synchronized Handler getBackgroundHandler() {
        if (sBackgroundHandler == null) {
            sBackgroundHandler = newThreadHandler("qiwu-background");
        }
        return sBackgroundHandler;
    }

    public static synchronized Handler getHeavilyHandler() {
        if (sHeavilyHandler == null) {
            sHeavilyHandler = newThreadHandler("qiwu-heavily");
        }
        return sHeavilyHandler;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static String getAppName() {
        return sContext == null ? "" : String.valueOf(sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()));
    }

    /** The app's external cache folder (its cache folder where there is no external storage), ending in "/". */
    public static String getExternalCacheDir() {
        File dir = sContext.getExternalCacheDir();
        if (dir == null) {
            dir = sContext.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static Handler newThreadHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
