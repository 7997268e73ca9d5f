/*
 * Wraps one item_course_plan_second layout, whose ConstraintLayout root holds an
 * AppCompatImageView, the ImageViews ivLock and ivState and the TextViews tvKcal and tvName, so
 * each child is a field rather than a repeated lookup. The inflate overloads build the view tree
 * and pass its root to bind. bind finds the five children in a fixed order and either builds the
 * holder or throws. It also works on a tree inflated elsewhere.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

/**
 * Only bind calls the private constructor, and it does so only after all five lookups succeed, so
 * no field is ever null.
 */
public final class ItemCoursePlanSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  private ItemCoursePlanSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ImageView ivLock, @NonNull ImageView ivState,
      @NonNull TextView tvKcal, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivLock = ivLock;
    this.ivState = ivState;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters at this point. Attaching happens by hand
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_plan_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order imageView, ivLock, ivState, tvKcal, tvName, and the first miss
      // stops the search. With both ivState and tvName absent, the error names ivState.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even when
      // all five children were found.
      return new ItemCoursePlanSecondBinding((ConstraintLayout) rootView, imageView, ivLock, ivState,
          tvKcal, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
