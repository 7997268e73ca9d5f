/*
 * Abstract module registered as PhAppManager with three methods that take only a Promise from JS.
 * No parameters cross the bridge, so every result is produced by the subclass from native state.
 * The JS caller waits until that promise is resolved or rejected.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAppManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAppManager";

    public NativePhAppManagerSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getAppConfig(Promise promise);

    @ReactMethod
    public abstract void checkAppUpdate(Promise promise);

    @ReactMethod
    public abstract void getNetworkStatus(Promise promise);
}
