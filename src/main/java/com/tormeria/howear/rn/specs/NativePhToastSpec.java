/*
 * Declares the PhToast React Native module contract, whose single abstract method shows a message
 * string. Unlike the other specs it takes no Promise, so JavaScript gets no result back.
 */
package com.tormeria.howear.rn.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePhToastSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "PhToast";

  public NativePhToastSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void showToast(String message);
}
