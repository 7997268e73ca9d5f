/*
 * Abstract React Native module spec named "PhMiscInfo". It declares nine JS-callable methods for
 * subclasses. All take an argument map and a promise except getHomeTabHeight, which takes only a
 * promise. Results travel back to JavaScript by resolving or rejecting that promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhMiscInfoSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name used from JavaScript.
     */
    public static final String NAME = "PhMiscInfo";

    public NativePhMiscInfoSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } // 杂项接口

    /**
     * Each map-taking method here receives the JS object as a ReadableMap and must settle the
     * promise to finish the call.
     */
    @ReactMethod
    public abstract void getComponentData(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getDeviceVersionInfo(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getHealthData(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getHomeHotSearch(ReadableMap args, Promise promise);

    /**
     * The only method in this spec that takes no arguments from JS.
     */
    @ReactMethod
    public abstract void getHomeTabHeight(Promise promise);

    @ReactMethod
    public abstract void getMessagePushStatus(ReadableMap args, Promise promise);

    /**
     * Starting and stopping recording are separate calls, and each reports its own outcome through
     * its own promise.
     */
    @ReactMethod
    public abstract void startSmartGlassesRecording(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void stopSmartGlassesRecording(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void switchDevice(ReadableMap args, Promise promise);
}
