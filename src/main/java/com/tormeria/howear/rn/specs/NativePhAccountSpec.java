/*
 * Abstract module registered as PhAccount with three methods that take no arguments from JS, only
 * a Promise. Because no parameters are passed, every call looks the same on the native side.
 * Whatever the promise resolves with comes entirely from the subclass.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAccountSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAccount";

    public NativePhAccountSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getToken(Promise promise);

    @ReactMethod
    public abstract void getUserInfo(Promise promise);

    @ReactMethod
    public abstract void userLogin(Promise promise);
}
