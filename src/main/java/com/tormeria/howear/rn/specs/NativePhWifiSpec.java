/*
 * Declares the PhWifi React Native module contract: a subclass implements reconnecting Wi-Fi,
 * reporting shared network state and checking a connection. Each method takes a ReadableMap of
 * arguments and replies through its Promise, and JavaScript finds the module under the name
 * PhWifi.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhWifiSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "PhWifi";

  public NativePhWifiSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void reconnectWifi(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void getShareNetworkState(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void isConnect(ReadableMap params, Promise promise);
}
