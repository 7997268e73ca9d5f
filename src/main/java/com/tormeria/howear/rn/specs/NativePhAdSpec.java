/*
 * Abstract module registered as PhAd with three methods that take no arguments from JS, only a
 * Promise. The JS caller's promise settles only when the subclass resolves or rejects it, and the
 * result's shape is set entirely by the implementation.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAdSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAd";

    public NativePhAdSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void showRewardAd(Promise promise);

    @ReactMethod
    public abstract void getAvailableCount(Promise promise);

    @ReactMethod
    public abstract void pullRefresh(Promise promise);
}
