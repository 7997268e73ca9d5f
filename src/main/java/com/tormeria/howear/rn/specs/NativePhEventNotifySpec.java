/*
 * Abstract module registered as PhEventNotify that declares no @ReactMethod. It exposes only its
 * name to JS, and any callable methods come from a subclass.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhEventNotifySpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhEventNotify";

    public NativePhEventNotifySpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }
}
