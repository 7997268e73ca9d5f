/*
 * Binds the step_share_item layout, which has a ConstraintLayout root, a ShapeableImageView and an
 * AppCompatImageView. Both inflate overloads inflate the layout without attaching it and pass the
 * root to bind. bind requires both children in a fixed order and throws a NullPointerException
 * naming the first missing id.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.R;

public final class StepShareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatImageView selectPosition;

  private StepShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView selectPosition) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectPosition = selectPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false. parent supplies layout params
    // and, when attachToParent is true, must be non-null.
    View root = inflater.inflate(R.layout.step_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepShareItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      // Example: if imageView is found but select_position is not, id holds R.id.select_position
      // when the block is left, and the message ends in id/select_position.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.select_position;
      AppCompatImageView selectPosition = ViewBindings.findChildViewById(rootView, id);
      if (selectPosition == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new StepShareItemBinding((ConstraintLayout) rootView, imageView, selectPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
