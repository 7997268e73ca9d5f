/*
 * Abstract module registered as PhLog with four methods named i, d, e and w, each taking two
 * strings from JS. None takes a Promise or returns a value, so JS calls them without awaiting and
 * gets no failure signal. What each one does is left to the subclass.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhLogSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhLog";

    public NativePhLogSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void i(String outTag, String msg);

    @ReactMethod
    public abstract void d(String outTag, String msg);

    @ReactMethod
    public abstract void e(String outTag, String msg);

    @ReactMethod
    public abstract void w(String outTag, String msg);
}
