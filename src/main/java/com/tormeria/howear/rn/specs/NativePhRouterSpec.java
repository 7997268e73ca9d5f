/*
 * Declares the PhRouter React Native module contract for navigation requested from JavaScript: a
 * subclass implements moving to a native screen, going back, and opening a native H5 page. Each
 * method takes a ReadableMap of arguments and resolves or rejects the given Promise, and getName
 * exposes the module as PhRouter.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhRouterSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhRouter";

    public NativePhRouterSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void navigateToNative(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void navigateBack(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void navigateToNativeH5(ReadableMap params, Promise promise);
}
