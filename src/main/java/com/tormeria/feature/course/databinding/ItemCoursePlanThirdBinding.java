/*
 * Holds the views of one item_course_plan_third layout: a FrameLayout root with an ivLock image
 * and a tvName text. The two inflate overloads create the view tree from that layout and delegate
 * to bind, the single place where children are found and checked. A holder exists only when both
 * children are present, and otherwise bind throws with the name of the missing view.
 */
package com.tormeria.feature.course.databinding;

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

import com.tormeria.feature.course.R;

/**
 * Construction goes through bind alone, which checks both children before creating an instance.
 */
public final class ItemCoursePlanThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvName;

  private ItemCoursePlanThirdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLock,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlanThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlanThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. attachToParent adds it to parent afterwards and so
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_plan_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlanThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ivLock is checked before tvName, so when both are absent the exception reports ivLock.
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCoursePlanThirdBinding((FrameLayout) rootView, ivLock, tvName);
    }
    // The resource name is looked up through the root's Resources, so the message shows the view's
    // name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
