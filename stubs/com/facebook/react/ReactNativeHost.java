// Stand-in for React Native's com.facebook.react.ReactNativeHost (React Native is not served; the
// JavaScript runtime is a whole engine that is not rebuilt): what an app tells React Native about
// its JavaScript bundle and its native packages. Nothing here loads or runs the bundle.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getJSBundleFile() {
        return null;
    }

    /** Null: the engine the build would choose. */
    protected JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        return null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
