/*
 * Application that gives React Native one shared MainReactNativeHost, created lazily on first
 * request. getReactNativeHost and getReactHost both go through getTaroReactNativeHost, so they use
 * the same instance. initRn fetches that host too, to call initJsBundle after the helper and
 * preset-bundle setup.
 */
package com.tormeria.howear.rn.core;

import androidx.annotation.NonNull;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactHost;
import com.tormeria.common.base.BaseApplication;
import com.tormeria.common.log.LogUtils;
import com.tormeria.howear.rn.core.update.UpdateManager;

public class RnApplication extends BaseApplication implements ReactApplication {
    private final static String TAG = "RnApplication";
    public MainReactNativeHost mMainReactNativeHost = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initRn() {
        LogUtils.i(TAG, "initRn");
        RNHelper.init(this);
        UpdateManager.INSTANCE.initPresetBundle(this);
        // Runs after the two setup calls above, and creates the shared host here if nothing has
        // requested it yet.
        getTaroReactNativeHost().initJsBundle(false);
    }

    @NonNull
    @Override
    public ReactHost getReactHost() {
        LogUtils.i(TAG, "getReactHost");
        // Wraps the shared host instead of building a separate one.
        return DefaultReactHost.getDefaultReactHost(getApplicationContext(), getReactNativeHost());
    }

    @NonNull
    @Override
    public ReactNativeHost getReactNativeHost() {
        LogUtils.i(TAG, "getReactNativeHost");
        return getTaroReactNativeHost();
    }

    /**
     * Synchronized so that concurrent first calls create only one host; later calls return the
     * cached instance.
     */
    public synchronized MainReactNativeHost getTaroReactNativeHost() {
        if (mMainReactNativeHost == null) {
            LogUtils.i(TAG, "createMainReactNativeHost ");
            mMainReactNativeHost = new MainReactNativeHost(this);
        }
        return mMainReactNativeHost;
    }
}
