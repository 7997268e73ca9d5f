/*
 * Binds the activity_search_browser_detail layout to two typed fields, a title bar and a WebView,
 * under a ConstraintLayout root. inflate produces the root and calls bind, which looks up both
 * children by id and throws, naming the first one missing.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.search.R;

public final class ActivitySearchBrowserDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private ActivitySearchBrowserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBrowserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBrowserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_browser_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBrowserDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // titleBar is checked before web_view, so if both are absent the error names titleBar.
    missingId: {
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after the lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new ActivitySearchBrowserDetailBinding((ConstraintLayout) rootView, titleBar, webView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
