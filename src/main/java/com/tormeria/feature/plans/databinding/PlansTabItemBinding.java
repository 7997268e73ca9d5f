/*
 * Binds the plans_tab_item layout: a FrameLayout root holding tvTabTitle and vTabDot, the latter
 * typed only as View. inflate hands the root to bind, which requires both children and reports the
 * first absent one by resource name.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class PlansTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Typed as View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vTabDot;

  private PlansTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTabTitle,
      @NonNull View vTabDot) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.vTabDot = vTabDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the tab root itself; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.plans_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabItemBinding bind(@NonNull View rootView) {
    int id;
    // tvTabTitle is checked before vTabDot, so if both are absent only tvTabTitle is named.
    missingId: {
      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.vTabDot;
      View vTabDot = ViewBindings.findChildViewById(rootView, id);
      if (vTabDot == null) {
        break missingId;
      }

      // The FrameLayout cast follows the child checks; a different root type throws
      // ClassCastException here.
      return new PlansTabItemBinding((FrameLayout) rootView, tvTabTitle, vTabDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
