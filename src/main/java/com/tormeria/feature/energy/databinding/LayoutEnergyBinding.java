/*
 * Binds the energy layout's view hierarchy to typed fields. inflate builds the hierarchy from its
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up the
 * three child views by ID and keeps them with the root, and throws instead of returning a binding
 * that lacks a view.
 */
package com.tormeria.feature.energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.energy.R;

public final class LayoutEnergyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEnergyState;

  @NonNull
  public final TextView tvEnergyCount;

  @NonNull
  public final TextView tvEnergyState;

  private LayoutEnergyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEnergyState,
      @NonNull TextView tvEnergyCount, @NonNull TextView tvEnergyState) {
    this.rootView = rootView;
    this.ivEnergyState = ivEnergyState;
    this.tvEnergyCount = tvEnergyCount;
    this.tvEnergyState = tvEnergyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; adding to the parent is done separately below.
    View root = inflater.inflate(R.layout.layout_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnergyBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can report it.
    missingId: {
      id = R.id.iv_energy_state;
      ImageView ivEnergyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergyState == null) {
        break missingId;
      }

      id = R.id.tv_energy_count;
      TextView tvEnergyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyCount == null) {
        break missingId;
      }

      id = R.id.tv_energy_state;
      TextView tvEnergyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutEnergyBinding((FrameLayout) rootView, ivEnergyState, tvEnergyCount,
          tvEnergyState);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
