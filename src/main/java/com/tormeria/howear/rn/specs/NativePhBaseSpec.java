/*
 * Abstract module registered as PhBase that exposes one method, getSystemInfo, which takes only a
 * Promise. The value it resolves with is defined by the subclass.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBaseSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhBase";

    public NativePhBaseSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getSystemInfo(Promise promise);
}
