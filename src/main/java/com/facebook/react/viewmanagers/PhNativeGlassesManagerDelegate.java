/*
 * Passes the deviceModel prop, cast to a ReadableMap, to the manager's setDeviceModel and leaves
 * every other prop to the base delegate. Casting null yields null, so a cleared prop reaches the
 * manager as null. There is no command handling, so commands fall back to the base class
 * behaviour.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class PhNativeGlassesManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & PhNativeGlassesManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public PhNativeGlassesManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "deviceModel":
        mViewManager.setDeviceModel(view, (ReadableMap) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
