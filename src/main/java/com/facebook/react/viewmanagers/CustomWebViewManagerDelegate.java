/*
 * Routes React Native prop updates and commands for a web view to a manager that implements
 * CustomWebViewManagerInterface. The prop sourceURL is cast to a string, with null kept as null,
 * and passed to setSourceURL; every other prop goes to the base delegate. Each of the two commands
 * passes the first argument as a string.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class CustomWebViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & CustomWebViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public CustomWebViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "sourceURL":
        mViewManager.setSourceURL(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(T view, String commandName, ReadableArray args) {
    // Unknown command names fall through the switch with no effect and no error.
    switch (commandName) {
      case "evaluateJavascriptTest":
        mViewManager.evaluateJavascriptTest(view, args.getString(0));
        break;
      case "loadUrlTest":
        mViewManager.loadUrlTest(view, args.getString(0));
        break;
    }
  }
}
