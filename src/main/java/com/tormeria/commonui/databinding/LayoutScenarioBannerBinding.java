/*
 * Wraps a layout whose root is a ScenarioBannerView and exposes no child views, so bind only
 * checks for null and casts the root. Both inflate overloads inflate layout_scenario_banner and
 * pass the result to bind.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.R;
import com.tormeria.commonui.ad.ScenarioBannerView;

public final class LayoutScenarioBannerBinding implements ViewBinding {
  @NonNull
  private final ScenarioBannerView rootView;

  private LayoutScenarioBannerBinding(@NonNull ScenarioBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScenarioBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScenarioBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScenarioBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the banner root instead of parent.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_scenario_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScenarioBannerBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws a ClassCastException here.
    return new LayoutScenarioBannerBinding((ScenarioBannerView) rootView);
  }
}
