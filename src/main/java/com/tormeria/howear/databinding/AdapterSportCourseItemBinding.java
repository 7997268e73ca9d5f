/*
 * Binds the background image and name text of the sport-course item layout to a ConstraintLayout
 * root. Either inflate overload builds R.layout.adapter_sport_course_item and delegates to bind.
 * bind looks up iv_bg and then tv_name, and constructs the binding only when both exist.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class AdapterSportCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvName;

  private AdapterSportCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSportCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the three-argument overload is
    // needed for params sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSportCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sport_course_item, parent, false);
    // Attaching by hand after inflating with false keeps the returned root as the item view. A
    // true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSportCourseItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // If iv_bg is missing, the lookup of tv_name is never reached, so only iv_bg is reported even
    // when both views are absent.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise this throws ClassCastException.
      return new AdapterSportCourseItemBinding((ConstraintLayout) rootView, ivBg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
