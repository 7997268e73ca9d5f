/*
 * Abstract module registered as PhAudio whose subclass implements thirteen promise-based methods
 * for recording and playback. Each takes its arguments as one ReadableMap and answers through the
 * Promise. The JS caller's promise settles only when the implementation resolves or rejects it.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhAudioSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "PhAudio";

    public NativePhAudioSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * The recording and playback methods share one module instance, so any state linking a start
     * call to a later pause, resume or stop lives in the subclass. No call order is enforced here.
     */
    @ReactMethod
    public abstract void startRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void pauseRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void resumeRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void stopRecording(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void startPlayback(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void stopPlayback(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void pausePlayback(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void resumePlayback(ReadableMap params, Promise promise);

    /**
     * seekTo and setPlaybackRate get their numbers inside the map, so the key names and units are
     * agreed between JS and the subclass and are not checked here.
     */
    @ReactMethod
    public abstract void seekTo(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void setPlaybackRate(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getPlaybackState(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getRecordingState(ReadableMap params, Promise promise);

    @ReactMethod
    public abstract void getAudioDuration(ReadableMap params, Promise promise);
}
