/*
 * Wraps the temperature info layout, a LinearLayout root holding an included reference layout and
 * two text views, so callers reach those children through typed final fields. Both inflate
 * overloads inflate the layout resource and pass the root to bind. bind resolves every child once
 * and either returns a fully set binding or throws.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutTemperatureInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by ItemTemperatureReferenceLayoutBinding.bind from the view found under
   * tem_reference_layout. The included layout's own children are reached through this object.
   */
  @NonNull
  public final ItemTemperatureReferenceLayoutBinding temReferenceLayout;

  @NonNull
  public final TextView tvTemHint;

  @NonNull
  public final TextView tvTemIllustrateTitle;

  private LayoutTemperatureInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTemperatureReferenceLayoutBinding temReferenceLayout,
      @NonNull TextView tvTemHint, @NonNull TextView tvTemIllustrateTitle) {
    this.rootView = rootView;
    this.temReferenceLayout = temReferenceLayout;
    this.tvTemHint = tvTemHint;
    this.tvTemIllustrateTitle = tvTemIllustrateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the
    // layout's own root is returned. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_temperature_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so a break out of this block leaves the missing
    // view's ID for the message below.
    missingId: {
      id = R.id.tem_reference_layout;
      View temReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (temReferenceLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before tv_tem_hint is checked. Anything
      // thrown by that nested bind propagates from this call, not from the throw below.
      ItemTemperatureReferenceLayoutBinding binding_temReferenceLayout = ItemTemperatureReferenceLayoutBinding.bind(temReferenceLayout);

      id = R.id.tv_tem_hint;
      TextView tvTemHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTemHint == null) {
        break missingId;
      }

      id = R.id.tv_tem_illustrate_title;
      TextView tvTemIllustrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemIllustrateTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new LayoutTemperatureInfoBinding((LinearLayout) rootView, binding_temReferenceLayout,
          tvTemHint, tvTemIllustrateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
