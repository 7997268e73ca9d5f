/*
 * Binds the course "go" layout, which has a background image, an icon and a text view under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind looks up three child ids
 * and reuses the root itself as countdownRoot. The first missing id ends the method with a
 * NullPointerException naming it.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;

public final class ActivityCourseGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageView;

  @NonNull
  public final ConstraintLayout countdownRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView tvRolling1;

  private ActivityCourseGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImageView, @NonNull ConstraintLayout countdownRoot,
      @NonNull ImageView icon, @NonNull AppCompatTextView tvRolling1) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.countdownRoot = countdownRoot;
    this.icon = icon;
    this.tvRolling1 = tvRolling1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_course_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgImageView;
      AppCompatImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // No lookup is needed here, because countdownRoot is the root view itself, and
      // findChildViewById searches only below the view it is given. rootView and countdownRoot
      // therefore refer to the same object, and both uses depend on the root being a
      // ConstraintLayout.
      ConstraintLayout countdownRoot = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvRolling1;
      AppCompatTextView tvRolling1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRolling1 == null) {
        break missingId;
      }

      return new ActivityCourseGoBinding((ConstraintLayout) rootView, bgImageView, countdownRoot,
          icon, tvRolling1);
    }
    // id holds the last lookup attempted, so only icon, tvRolling1 or bgImageView can be named
    // here, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
