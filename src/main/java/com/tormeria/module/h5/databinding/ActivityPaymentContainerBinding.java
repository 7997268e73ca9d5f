/*
 * Gives typed access to the activity_payment_container layout: a LinearLayoutCompat root with a
 * placeholder view, a MyTitleBar and a WebView. inflate creates the tree and passes it to bind.
 * bind resolves the three IDs in order and throws on the first one absent, so every instance it
 * returns holds all three views.
 */
package com.tormeria.module.h5.databinding;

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
import com.tormeria.module.h5.R;

public final class ActivityPaymentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  private ActivityPaymentContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View placeholderView, @NonNull MyTitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_payment_container, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // placeholderView, title_bar and webView are also resolved by ActivityH5ContainerBinding;
      // each lookup stays within the root given here.
      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A view of another class under title_bar throws ClassCastException on assignment.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat for this cast to work.
      return new ActivityPaymentContainerBinding((LinearLayoutCompat) rootView, placeholderView,
          titleBar, webView);
    }
    // Only reached by a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
