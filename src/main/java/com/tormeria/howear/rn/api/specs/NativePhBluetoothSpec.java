/*
 * Abstract React Native module spec named "PhBluetooth". It declares thirteen JavaScript-callable
 * methods for subclasses to implement. Eleven take an argument map plus a promise, while
 * openBluetoothAdapter and getBluetoothAdapterState take only a promise. Every method is void and
 * reports back to JS through its promise.
 */
package com.tormeria.howear.rn.api.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhBluetoothSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * Returned by getName as the module name that JavaScript uses to reach these methods.
     */
    public static final String NAME = "PhBluetooth";

    public NativePhBluetoothSpec(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    } //蓝牙接口

    /**
     * Arguments arrive as a ReadableMap converted from the JS object, and the result is delivered
     * by settling the promise.
     */
    @ReactMethod
    public abstract void cancelConnect(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void cancelFileSync(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void connect(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getAudioBTState(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getBattery(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void getVolume(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void isConnected(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void setVolume(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void startFileSync(ReadableMap args, Promise promise);

    /**
     * One of the two methods here without an argument map, so JS calls it with no parameters.
     */
    @ReactMethod
    public abstract void openBluetoothAdapter(Promise promise);

    @ReactMethod
    public abstract void switchLastDevice(ReadableMap args, Promise promise);

    @ReactMethod
    public abstract void connectAudioBluetooth(ReadableMap args, Promise promise);

    /**
     * Takes no arguments. Like the rest, it must resolve or reject the promise for the JS caller
     * to continue.
     */
    @ReactMethod
    public abstract void getBluetoothAdapterState(Promise promise);
}
