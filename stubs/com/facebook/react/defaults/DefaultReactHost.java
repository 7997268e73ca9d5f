// Stand-in for React Native's com.facebook.react.defaults.DefaultReactHost (React Native is not
// served): makes the ReactHost of an app's ReactNativeHost, once; no engine runs behind it.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public class DefaultReactHost {
    private static ReactHost sReactHost;

    public static synchronized ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost) {
        if (sReactHost == null) {
            sReactHost = new ReactHost() {
            };
        }
        return sReactHost;
    }
}
