/*
 * Declares the PhPermission React Native module contract. A concrete subclass implements opening
 * the system settings screen and reporting a permission status, and each answers JavaScript
 * through the Promise it is given; the status query also takes a ReadableMap of arguments.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhPermissionSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "PhPermission";

  public NativePhPermissionSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void openSystemSettings(Promise promise);

  @ReactMethod
  public abstract void getPermissionStatus(ReadableMap params, Promise promise);
}
