/*
 * Declares the single map-valued setter that PhNativeGlassesManagerDelegate calls for the
 * deviceModel prop.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface PhNativeGlassesManagerInterface<T extends View> {
  void setDeviceModel(T view, @Nullable ReadableMap value);
}
