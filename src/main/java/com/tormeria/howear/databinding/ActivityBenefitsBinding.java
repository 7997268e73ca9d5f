/*
 * Wraps the activity_benefits layout, whose root is a FrameLayout exposed both through getRoot and
 * as benefitsContainer. Unlike the other bindings here, bind searches for no children: it only
 * rejects a null root and casts it.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.howear.R;

public final class ActivityBenefitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final FrameLayout benefitsContainer;

  private ActivityBenefitsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout benefitsContainer) {
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so getRoot() == benefitsContainer. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout benefitsContainer = (FrameLayout) rootView;

    return new ActivityBenefitsBinding((FrameLayout) rootView, benefitsContainer);
  }
}
