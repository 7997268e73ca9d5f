/*
 * Abstract React Native module spec named "PhDevice". It declares seven JS-callable methods for
 * subclasses. Six take an argument map and a promise, while getDeviceList takes only a promise.
 * None returns a value directly; each answers by settling its promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhDeviceSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name JavaScript uses to reach these methods.
     */
    public static final String NAME = "PhDevice";

    public NativePhDeviceSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 设备管理接口

    /**
     * Arguments come from the JS side as a ReadableMap; success or failure is signalled through
     * the promise.
     */
    @ReactMethod
    public abstract void deleteDevice(ReadableMap args, Promise promise);

    /**
     * The only method in this spec without an argument map.
     */
    @ReactMethod
    public abstract void getDeviceList(Promise promise);

    @ReactMethod
    public abstract void getHealthDataCard(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getHealthDataDetail(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void resetDevice(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void saveDeviceData(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void syncHealthData(ReadableMap args, Promise promise);
}
