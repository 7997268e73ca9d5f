/*
 * Binds the fragment_glasses_vp_feature layout, a ConstraintLayout whose only bound child is a
 * RecyclerView. inflate builds the tree and calls bind, which resolves that one view by id, throws
 * if it is absent and otherwise returns a holder with final fields.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class FragmentGlassesVpFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVpFeature;

  private FragmentGlassesVpFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVpFeature) {
    this.rootView = rootView;
    this.rvVpFeature = rvVpFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlassesVpFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlassesVpFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root; attaching, if requested, happens
    // below and fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_glasses_vp_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlassesVpFeatureBinding bind(@NonNull View rootView) {
    // With a single required view, a plain null check replaces the labeled block; a missing
    // rv_vp_feature is reported by its resource name.
    int id = R.id.rv_vp_feature;
    RecyclerView rvVpFeature = ViewBindings.findChildViewById(rootView, id);
    if (rvVpFeature == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new FragmentGlassesVpFeatureBinding((ConstraintLayout) rootView, rvVpFeature);
  }
}
