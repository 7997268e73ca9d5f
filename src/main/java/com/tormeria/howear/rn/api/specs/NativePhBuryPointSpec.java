/*
 * Abstract React Native module spec named "PhBuryPoint". Subclasses implement reportEvent and
 * reportImmediately. Both take an argument map and a promise through which the outcome is
 * reported.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBuryPointSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name JavaScript code uses.
     */
    public static final String NAME = "PhBuryPoint";

    public NativePhBuryPointSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //埋点接口

    /**
     * The event data arrives as a ReadableMap converted from the JS object, and the JS call
     * completes only when the promise settles.
     */
    @ReactMethod
    public abstract void reportEvent(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void reportImmediately(ReadableMap args, Promise promise);
}
