/*
 * Declares the three string setters and the update command that PhNativeAdManagerDelegate invokes
 * on an ad view manager.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface PhNativeAdManagerInterface<T extends View> {
  void setIndex(T view, @Nullable String value);
  void setPlacementId(T view, @Nullable String value);
  void setItemWidth(T view, @Nullable String value);
  void update(T view);
}
