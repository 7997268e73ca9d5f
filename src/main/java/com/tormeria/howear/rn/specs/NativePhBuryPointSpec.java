/*
 * Abstract module registered as PhBuryPoint with two methods, reportEvent and reportImmediately.
 * Both take a ReadableMap and a Promise and have identical signatures, so any difference in how
 * they behave lies entirely in the subclass.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBuryPointSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhBuryPoint";

    public NativePhBuryPointSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void reportEvent(ReadableMap bury, Promise promise);

    @ReactMethod
    public abstract void reportImmediately(ReadableMap bury, Promise promise);
}
