/*
 * Abstract module registered as PhLifeCycle with one fire-and-forget method. rnContainerLifeCycle
 * takes a single string from JS and returns nothing, so JS gets no result or error back.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeLifeCycleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhLifeCycle";

    public NativeLifeCycleSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void rnContainerLifeCycle(String el);
}
