/*
 * Abstract React Native module spec named "PhAppManager". Subclasses implement checkAppUpdate,
 * getAppConfig and getNetworkStatus. Each takes no JS arguments and delivers its answer through
 * the promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAppManagerSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name used from JavaScript.
     */
    public static final String NAME = "PhAppManager";

    public NativePhAppManagerSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 应用管理接口

    @ReactMethod
    public abstract void checkAppUpdate(Promise promise);

    @ReactMethod
    public abstract void getAppConfig(Promise promise);

    /**
     * 获取是否联网
     */
    @ReactMethod
    public abstract void getNetworkStatus(final Promise promise);
}
