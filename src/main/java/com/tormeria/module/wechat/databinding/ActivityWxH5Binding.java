/*
 * Binds the activity_wx_h5 layout. bind resolves the title bar and the WebView by id and builds
 * the binding only when both exist; otherwise it throws with the missing id's name.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.wechat.R;

public final class ActivityWxH5Binding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MyTitleBar titleBar;

  public final WebView webView;

  private ActivityWxH5Binding(LinearLayoutCompat rootView, MyTitleBar titleBar, WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityWxH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater. It receives the view through addView
   * when attachToParent is true, and must then be non-null.
   */
  public static ActivityWxH5Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wx_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With title_bar found but webView absent, id holds R.id.webView when the block is left, so the
   * message names webView.
   */
  public static ActivityWxH5Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat.
      return new ActivityWxH5Binding((LinearLayoutCompat) rootView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
