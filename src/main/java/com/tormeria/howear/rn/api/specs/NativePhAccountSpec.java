/*
 * Abstract React Native module spec named "PhAccount". Subclasses implement getToken and
 * getUserInfo, which take no arguments and answer through the promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAccountSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name JavaScript uses, so JS callers depend on this exact
     * string.
     */
    public static final String NAME = "PhAccount";

    public NativePhAccountSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //用户账户接口

    /**
     * The method is void; the value reaches JavaScript only when the implementation resolves the
     * promise.
     */
    @ReactMethod
    public abstract void getToken(Promise promise);

    @ReactMethod
    public abstract void getUserInfo(Promise promise);
}
