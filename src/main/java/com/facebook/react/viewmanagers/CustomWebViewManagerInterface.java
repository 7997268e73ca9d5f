/*
 * Declares the setter and two commands that CustomWebViewManagerDelegate calls, each with the
 * target view and a possibly null string.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface CustomWebViewManagerInterface<T extends View> {
  void setSourceURL(T view, @Nullable String newSourceURL);
  void evaluateJavascriptTest(T view, @Nullable String js);
  void loadUrlTest(T view, @Nullable String url);
}
