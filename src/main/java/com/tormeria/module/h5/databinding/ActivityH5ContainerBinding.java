/*
 * Collects the views of the activity_h5_container layout: a LinearLayoutCompat root with a title
 * bar, a WebView inside its own FrameLayout container, a placeholder view, a page-loading frame
 * and a video frame. inflate creates the tree and hands it to bind, and bind can also wrap a tree
 * set by other means, such as an activity's content view. bind finds all six children before it
 * constructs the object, and it throws on the first ID it cannot find. The fields are fixed once
 * built, so a binding always refers to the tree it was made from.
 */
package com.tormeria.module.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.h5.R;

public final class ActivityH5ContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout pageLoading;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityH5ContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flVideo, @NonNull FrameLayout pageLoading,
      @NonNull View placeholderView, @NonNull MyTitleBar titleBar, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.pageLoading = pageLoading;
    this.placeholderView = placeholderView;
    this.titleBar = titleBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so that root is the layout's own root view, which
    // bind requires.
    View root = inflater.inflate(R.layout.activity_h5_container, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5ContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.fl_video;
      // The search covers the descendants of rootView, so nested children such as one inside
      // webViewContainer are found as well.
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      FrameLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar must be a MyTitleBar; a view of another class under this ID fails with
      // ClassCastException on assignment, not with the missing-ID message.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // Likewise, this ID must name a WebView or a subclass of it.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top element must be of that type.
      return new ActivityH5ContainerBinding((LinearLayoutCompat) rootView, flVideo, pageLoading,
          placeholderView, titleBar, webView, webViewContainer);
    }
    // id still holds the ID of the lookup that failed, and the thrown message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
