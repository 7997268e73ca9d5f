/*
 * Abstract React Native module spec named "PhRouter". Subclasses implement navigateBack,
 * navigateToNative and navigateToNativeH5. Each takes an argument map and a promise through which
 * it reports completion or failure.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhRouterSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name that JavaScript looks up.
     */
    public static final String NAME = "PhRouter";

    public NativePhRouterSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 路由管理接口

    /**
     * Arguments arrive as the JS object converted to a ReadableMap, and the JS call completes only
     * when the promise is resolved or rejected.
     */
    @ReactMethod
    public abstract void navigateBack(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void navigateToNative(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void navigateToNativeH5(ReadableMap args, Promise promise);
}
