/*
 * Binds a skeleton layout whose only referenced view is its LinearLayout root, so bind does no ID
 * searches and simply casts the view it is given.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.device.R;

public final class LayoutDialMarketSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSkeletonRoot;

  private LayoutDialMarketSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSkeletonRoot) {
    this.rootView = rootView;
    this.llSkeletonRoot = llSkeletonRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialMarketSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialMarketSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dial_market_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialMarketSkeletonBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llSkeletonRoot is the root view itself, so both fields point to the same object; a root of
    // another type fails this cast.
    LinearLayout llSkeletonRoot = (LinearLayout) rootView;

    return new LayoutDialMarketSkeletonBinding((LinearLayout) rootView, llSkeletonRoot);
  }
}
