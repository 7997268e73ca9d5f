/*
 * Abstract module registered as PhAICardFunction whose subclass implements nine promise-based
 * methods. Each takes its arguments as one ReadableMap and answers through the Promise. The JS
 * caller's promise settles only when the subclass resolves or rejects it. The map's keys and value
 * types are not checked here, so any validation happens in the implementation.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAICardFunctionSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAICardFunction";

    public NativePhAICardFunctionSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void getAICardInfo(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getAICardFileList(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getAICardData(ReadableMap params, Promise promise);

    /**
     * The five recording calls are declared independently, and nothing here enforces an order
     * between them, such as pause before restore. Any such check is left to the subclass.
     */
    @ReactMethod
    public abstract void checkAICardRecordingStatus(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void openAICardRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void closeAICardRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void pauseAICardRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void restoreAICardRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void removeAICardFile(ReadableMap params, Promise promise);
}
