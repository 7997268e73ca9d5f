/*
 * Setters and the update command that the ad delegate calls on a view manager; each prop arrives
 * as a nullable String.
 */
package com.tormeria.howear.rn.component.specs;

import android.view.View;

import androidx.annotation.Nullable;

public interface PhNativeAdManagerInterface<T extends View> {
  void setPlacementId(T view, @Nullable String value);
  void setItemWidth(T view, @Nullable String value);
  void setIndex(T view, @Nullable String value);
  void update(T view);
}
