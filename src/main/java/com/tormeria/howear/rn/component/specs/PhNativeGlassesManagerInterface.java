/*
 * Setter that the glasses delegate calls for deviceModel, which can receive null.
 */
package com.tormeria.howear.rn.component.specs;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface PhNativeGlassesManagerInterface<T extends View> {
  void setDeviceModel(T view, @Nullable ReadableMap value);
}
