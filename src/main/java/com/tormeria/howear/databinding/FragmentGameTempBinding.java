/*
 * Gives typed access to the views of the fragment_game_temp layout: a WebView and an included
 * status bar, which gets its own nested binding. Both inflate overloads end in bind, which looks
 * up each required child by ID and fails with the missing view's resource name if one is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusbarBinding;
import com.tormeria.howear.R;

public final class FragmentGameTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView gameWebView;

  @NonNull
  public final StatusbarBinding statusBarLayout;

  private FragmentGameTempBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebView gameWebView, @NonNull StatusbarBinding statusBarLayout) {
    this.rootView = rootView;
    this.gameWebView = gameWebView;
    this.statusBarLayout = statusBarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_game_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found.
    missingId: {
      id = R.id.game_webView;
      WebView gameWebView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebView == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The status bar is an included layout, so its root view is wrapped in its own binding.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      // The cast assumes the layout's root element is a LinearLayoutCompat; any other root type
      // throws ClassCastException here.
      return new FragmentGameTempBinding((LinearLayoutCompat) rootView, gameWebView,
          binding_statusBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
