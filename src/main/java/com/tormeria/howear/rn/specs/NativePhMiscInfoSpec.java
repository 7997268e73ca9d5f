/*
 * Declares the React Native module contract registered under the name PhMiscInfo. A concrete
 * subclass implements each abstract method, and JavaScript reaches those methods through the
 * @ReactMethod annotations. Every method except getHomeTabHeight takes a ReadableMap of arguments.
 * All of them answer through the Promise they receive, covering push status, device and health
 * data, home screen values, glasses recording, device switching and component data.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhMiscInfoSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * getName returns this value, so JavaScript must look the module up by exactly this string.
   */
  public static final String NAME = "PhMiscInfo";

  public NativePhMiscInfoSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void getMessagePushStatus(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void getDeviceVersionInfo(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void getHealthData(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void getHomeTabHeight(Promise promise);

  @ReactMethod
  public abstract void getHomeHotSearch(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void startSmartGlassesRecording(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void stopSmartGlassesRecording(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void switchDevice(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void getComponentData(ReadableMap params, Promise promise);
}
