// Stand-in for React Native's com.facebook.react.defaults.DefaultReactNativeHost (React Native is
// not served): a ReactNativeHost that says whether the new architecture and Hermes are on.
package com.facebook.react.defaults;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class DefaultReactNativeHost extends ReactNativeHost {
    protected DefaultReactNativeHost(Application application) {
        super(application);
    }

    protected boolean isNewArchEnabled() {
        return false;
    }

    protected Boolean isHermesEnabled() {
        return null;
    }
}
