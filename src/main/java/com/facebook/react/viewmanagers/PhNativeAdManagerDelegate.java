/*
 * Forwards React Native props and commands for an ad view to a manager that implements
 * PhNativeAdManagerInterface. The props index, placementId and itemWidth are each cast to String,
 * so their values must be strings or null, and null reaches the manager as null. Any other prop
 * goes to the base delegate. The update command takes no arguments.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class PhNativeAdManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & PhNativeAdManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public PhNativeAdManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "index":
        mViewManager.setIndex(view, value == null ? null : (String) value);
        break;
      case "placementId":
        mViewManager.setPlacementId(view, value == null ? null : (String) value);
        break;
      case "itemWidth":
        mViewManager.setItemWidth(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(T view, String commandName, ReadableArray args) {
    // Commands other than update are ignored without error.
    switch (commandName) {
      case "update":
        mViewManager.update(view);
        break;
    }
  }
}
