/*
 * Abstract module registered as PhDevice whose subclass implements thirteen promise-based methods.
 * getDeviceList takes only a Promise, and the other twelve also take one ReadableMap of arguments
 * from JS. The JS caller's promise settles only when the implementation resolves or rejects it.
 * Map contents are not checked here.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhDeviceSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhDevice";

    public NativePhDeviceSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getDeviceList(Promise promise);

    @ReactMethod
    public abstract void deleteDevice(ReadableMap device, Promise promise);

    @ReactMethod
    public abstract void saveDeviceData(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void takePhoto(ReadableMap param, Promise promise);

    /**
     * The start and end calls for audio and video are declared separately. Nothing here prevents
     * an end call without a matching start, so any check of that order is left to the subclass.
     */
    @ReactMethod
    public abstract void startRecordAudio(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void endRecordAudio(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void startRecordVideo(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void endRecordVideo(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void requestDeviceMediaStatus(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void syncHealthData(ReadableMap item, Promise promise);

    @ReactMethod
    public abstract void getHealthDataDetail(ReadableMap item, Promise promise);

    @ReactMethod
    public abstract void getHealthDataCard(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void resetDevice(ReadableMap param, Promise promise);
}
