/*
 * Abstract module registered as PhBluetooth whose subclass implements thirteen promise-based
 * methods. Two of them take only a Promise, and the other eleven also take one ReadableMap of
 * arguments from JS. The JS caller's promise settles only when the implementation resolves or
 * rejects it. Map contents are not validated here.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBluetoothSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhBluetooth";

    public NativePhBluetoothSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void openBluetoothAdapter(Promise promise);

    @ReactMethod
    public abstract void getBluetoothAdapterState(Promise promise);

    /**
     * startFileSync and cancelFileSync are separate bridge calls, so a cancel arrives as an
     * independent later call. Matching it to a running sync is left to the subclass.
     */
    @ReactMethod
    public abstract void startFileSync(ReadableMap item, Promise promise);

    @ReactMethod
    public abstract void cancelFileSync(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void setVolume(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void getVolume(ReadableMap param, Promise promise);

    /**
     * connect and cancelConnect, like the other connection calls, share no state at this level.
     * Any tracking of an ongoing connection belongs to the implementation.
     */
    @ReactMethod
    public abstract void connect(ReadableMap device, Promise promise);

    @ReactMethod
    public abstract void isConnected(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void getBattery(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void cancelConnect(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void switchLastDevice(ReadableMap device, Promise promise);

    @ReactMethod
    public abstract void connectAudioBluetooth(ReadableMap param, Promise promise);

    @ReactMethod
    public abstract void getAudioBTState(ReadableMap param, Promise promise);
}
