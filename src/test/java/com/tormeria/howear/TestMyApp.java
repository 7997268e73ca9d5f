package com.tormeria.howear;

import com.tormeria.common.ServerTestSetup;
import com.tormeria.howear.remote.MyApp;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * The app's Application for the start's tests: MyApp's start builds the app's server clients, which a sandbox
 * keeps, so wk.server names the sandbox's test server before it runs (as TestApp does for the other tests).
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        // as TestApp: a background thread of the app that dies between two tests fails no later test
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        System.setProperty("wk.server", ServerTestSetup.INSTANCE.getServer().url("/").toString());
        super.onCreate();
    }
}
