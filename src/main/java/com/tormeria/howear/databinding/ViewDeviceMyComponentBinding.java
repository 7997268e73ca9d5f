/*
 * Binds the view_device_my_component layout to a typed holder of its icon, name and subtitle
 * views. The inflate overloads build the tree and pass it to bind. bind checks the three children
 * in order and constructs the binding only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewDeviceMyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComponentIcon;

  @NonNull
  public final TextView tvComponentName;

  @NonNull
  public final TextView tvComponentSubtitile;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private ViewDeviceMyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComponentIcon, @NonNull TextView tvComponentName,
      @NonNull TextView tvComponentSubtitile) {
    this.rootView = rootView;
    this.ivComponentIcon = ivComponentIcon;
    this.tvComponentName = tvComponentName;
    this.tvComponentSubtitile = tvComponentSubtitile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation with no parent.
   */
  @NonNull
  public static ViewDeviceMyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceMyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_device_my_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceMyComponentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run in the order icon, name, subtitle; the first null one leaves the block, and its
    // id is named in the exception.
    missingId: {
      id = R.id.iv_component_icon;
      ImageView ivComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentIcon == null) {
        break missingId;
      }

      id = R.id.tv_component_name;
      TextView tvComponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentName == null) {
        break missingId;
      }

      id = R.id.tv_component_subtitile;
      TextView tvComponentSubtitile = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentSubtitile == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout, even when all
      // children were found.
      return new ViewDeviceMyComponentBinding((ConstraintLayout) rootView, ivComponentIcon,
          tvComponentName, tvComponentSubtitile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
