/*
 * Abstract module registered as PhAbTest with three typed getters, getInt, getBoolean and
 * getString. Each takes a ReadableMap of parameters and answers through a Promise. No conversion
 * or default value is applied here; the subclass decides what each promise resolves or rejects
 * with.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAbTestSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAbTest";

    public NativePhAbTestSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getInt(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getBoolean(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getString(ReadableMap params, Promise promise);
}
