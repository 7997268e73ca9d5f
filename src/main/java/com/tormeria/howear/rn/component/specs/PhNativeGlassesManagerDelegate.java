/*
 * Forwards the deviceModel prop from React Native to a view manager implementing
 * PhNativeGlassesManagerInterface, and passes every other prop to the base delegate.
 */
package com.tormeria.howear.rn.component.specs;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class PhNativeGlassesManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & PhNativeGlassesManagerInterface<T>>
    extends BaseViewManagerDelegate<T, U> {
  public PhNativeGlassesManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "deviceModel":
        // The value is cast straight to ReadableMap: null passes through as null, and a non-map
        // value throws ClassCastException.
        mViewManager.setDeviceModel(view, (ReadableMap) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
