/*
 * Binds the mini_main_activity layout into typed fields: a RelativeLayout root holding the content
 * container, the tab container, a loading indicator, a full-screen layer and a toast view. inflate
 * builds the tree and forwards it to bind, which resolves each child ID in order and throws on the
 * first absent one. miniContent is not a separate child but the root itself, so getRoot and
 * miniContent return the same object.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.core.web.FullScreenLayer;
import com.prinora.mini.widget.LoadingIndicator;
import com.prinora.mini.widget.ToastView;

public final class MiniMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  /**
   * Set from the root in bind rather than found by ID, so it has no lookup that can fail.
   */
  @NonNull
  public final RelativeLayout miniContent;

  @NonNull
  public final FullScreenLayer miniFullScreenLayer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ToastView toastView;

  private MiniMainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull LoadingIndicator loadingIndicator, @NonNull RelativeLayout miniContent,
      @NonNull FullScreenLayer miniFullScreenLayer, @NonNull FrameLayout tabContainer,
      @NonNull ToastView toastView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.miniContent = miniContent;
    this.miniFullScreenLayer = miniFullScreenLayer;
    this.tabContainer = tabContainer;
    this.toastView = toastView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done below when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.mini_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is refreshed before every lookup except the one for miniContent, so the error names
    // container, loading_indicator, mini_full_screen_layer, tab_container or toast_view, whichever
    // is first found missing in that order.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadingIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root view itself is the mini content
      RelativeLayout miniContent = (RelativeLayout) rootView;

      id = R.id.mini_full_screen_layer;
      FullScreenLayer miniFullScreenLayer = ViewBindings.findChildViewById(rootView, id);
      if (miniFullScreenLayer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toast_view;
      ToastView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      // The root is already cast to RelativeLayout for miniContent, so a root of another type
      // throws ClassCastException there, once container and loading_indicator were found.
      return new MiniMainActivityBinding((RelativeLayout) rootView, container, loadingIndicator,
          miniContent, miniFullScreenLayer, tabContainer, toastView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
