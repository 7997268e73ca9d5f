/*
 * Abstract React Native module registered under the name PhWifi, whose subclass implements three
 * promise-based methods. Each takes its arguments from JS as one ReadableMap, and the JS caller's
 * promise settles only when the implementation resolves or rejects it.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhWifiSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * The JS side looks the module up by this exact string, so changing it breaks every JS caller.
     */
    public static final String NAME = "PhWifi";

    public NativePhWifiSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getShareNetworkState(ReadableMap network, Promise promise);

    @ReactMethod
    public abstract void reconnectWifi(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void isConnect(ReadableMap param, Promise promise);
}
