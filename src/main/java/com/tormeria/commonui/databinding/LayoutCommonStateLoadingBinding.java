/*
 * Binds the loading-state layout, whose root is a FrameLayout, and exposes only that root because
 * no child views are bound. inflate inflates the resource and hands the result to bind, which only
 * checks the root and casts it.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.R;

public final class LayoutCommonStateLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCommonStateLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonStateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonStateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_common_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonStateLoadingBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast runs. A
    // non-null root that is not a FrameLayout fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCommonStateLoadingBinding((FrameLayout) rootView);
  }
}
