/*
 * Binds the activity_listening_book layout: inflate builds the view tree and hands its root to
 * bind. bind finds the WebView and the title bar by id and keeps them, with the LinearLayoutCompat
 * root, in final fields. The result is all or nothing: either both views are bound or a
 * NullPointerException names the missing id.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.weilife.R;

public final class ActivityListeningBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView listenBookWebView;

  @NonNull
  public final MyTitleBar titleBarBook;

  private ActivityListeningBookBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebView listenBookWebView, @NonNull MyTitleBar titleBarBook) {
    this.rootView = rootView;
    this.listenBookWebView = listenBookWebView;
    this.titleBarBook = titleBarBook;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params declared on the root element are not applied by the inflater.
   */
  @NonNull
  public static ActivityListeningBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListeningBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listening_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListeningBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so if both views are absent the web view's id is the one reported.
      id = R.id.listen_book_web_view;
      WebView listenBookWebView = ViewBindings.findChildViewById(rootView, id);
      if (listenBookWebView == null) {
        break missingId;
      }

      id = R.id.titleBar_book;
      MyTitleBar titleBarBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBook == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityListeningBookBinding((LinearLayoutCompat) rootView, listenBookWebView,
          titleBarBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
