/*
 * Routes props and commands coming from React Native to a view manager that also implements
 * PhNativeAdManagerInterface. Three props are forwarded by name to typed setters, every other prop
 * falls through to the base delegate so standard view props still work, and the only command acted
 * on is update.
 */
package com.tormeria.howear.rn.component.specs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class PhNativeAdManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & PhNativeAdManagerInterface<T>>
    extends BaseViewManagerDelegate<T, U> {
  public PhNativeAdManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    // Each value is cast to String, so a JS number or boolean under one of these names throws
    // ClassCastException, while a null value reaches the setter as null.
    switch (propName) {
      case "placementId":
        mViewManager.setPlacementId(view, value == null ? null : (String) value);
        break;
      case "itemWidth":
        mViewManager.setItemWidth(view, value == null ? null : (String) value);
        break;
      case "index":
        mViewManager.setIndex(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(@NonNull T view, String commandName, @Nullable ReadableArray args) {
    // Any command other than update is ignored without error, and args are never read.
    switch (commandName) {
      case "update":
        mViewManager.update(view);
        break;
    }
  }
}
