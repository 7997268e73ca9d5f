/*
 * Abstract React Native module spec registered under the name "PhAbTest". Subclasses implement
 * three JavaScript-callable methods, getBoolean, getInt and getString. Each takes an argument map
 * and answers through a promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAbTestSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * The module name JavaScript uses to look this module up. getName returns it, so changing it
     * breaks lookups from the JS side.
     */
    public static final String NAME = "PhAbTest";

    public NativePhAbTestSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //AB测码

    /**
     * Arguments arrive as the JS object converted to a ReadableMap. Nothing is returned directly;
     * the implementation must resolve or reject the promise.
     */
    @ReactMethod
    public abstract void getBoolean(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getInt(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getString(ReadableMap args, Promise promise);
}
