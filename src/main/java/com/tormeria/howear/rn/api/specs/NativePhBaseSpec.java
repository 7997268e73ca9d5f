/*
 * Abstract React Native module spec named "PhBase" with a single JS-callable method,
 * getSystemInfo, whose answer goes through a promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBaseSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name JavaScript uses to find this module.
     */
    public static final String NAME = "PhBase";

    public NativePhBaseSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //基础信息接口

    /**
     * Takes no arguments; an implementation must resolve or reject the promise, or the JS call
     * never completes.
     */
    @ReactMethod
    public abstract void getSystemInfo(Promise promise);
}
