/*
 * Inflates plans_float_entry straight into a caller's container and exposes its body LinearLayout
 * and badge TextView. Unlike the row bindings, getRoot returns that container rather than a
 * separately inflated view, so inflate always needs a parent and bind is run on the parent.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class PlansFloatEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPlansFloatBody;

  @NonNull
  public final TextView tvPlansFloatBadge;

  private PlansFloatEntryBinding(@NonNull View rootView,
      @NonNull LinearLayout llPlansFloatBody, @NonNull TextView tvPlansFloatBadge) {
    this.rootView = rootView;
    this.llPlansFloatBody = llPlansFloatBody;
    this.tvPlansFloatBadge = tvPlansFloatBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansFloatEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated views and becomes the binding root, so a null parent
    // is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, which is why bind then searches
    // parent for the two ids.
    inflater.inflate(R.layout.plans_float_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static PlansFloatEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first absent view; for example, if
    // llPlansFloatBody exists but the badge does not, the exception names tvPlansFloatBadge.
    missingId: {
      id = R.id.llPlansFloatBody;
      LinearLayout llPlansFloatBody = ViewBindings.findChildViewById(rootView, id);
      if (llPlansFloatBody == null) {
        break missingId;
      }

      id = R.id.tvPlansFloatBadge;
      TextView tvPlansFloatBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPlansFloatBadge == null) {
        break missingId;
      }

      return new PlansFloatEntryBinding(rootView, llPlansFloatBody, tvPlansFloatBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
