/*
 * Binds layout_course_main_top_total, whose ConstraintLayout root holds an image and seven text
 * views that bind requires. inflate builds the tree and calls bind, which checks the children in a
 * fixed order and then passes them with the root to the private constructor. The container field
 * is not a looked-up child but the root itself, so container and getRoot return the same object.
 */
package com.tormeria.feature.course.databinding;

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

import com.tormeria.feature.course.R;

public final class LayoutCourseMainTopTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  /**
   * Holds the same ConstraintLayout as rootView; bind sets it by casting the root rather than
   * finding it by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView desc1;

  @NonNull
  public final AppCompatTextView desc3;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView durationDesc;

  @NonNull
  public final AppCompatTextView todayCalorie;

  @NonNull
  public final AppCompatTextView todayDuration;

  @NonNull
  public final AppCompatTextView totalCourse;

  private LayoutCourseMainTopTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView desc1, @NonNull AppCompatTextView desc3,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView durationDesc,
      @NonNull AppCompatTextView todayCalorie, @NonNull AppCompatTextView todayDuration,
      @NonNull AppCompatTextView totalCourse) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.container = container;
    this.desc1 = desc1;
    this.desc3 = desc3;
    this.duration = duration;
    this.durationDesc = durationDesc;
    this.todayCalorie = todayCalorie;
    this.todayDuration = todayDuration;
    this.totalCourse = totalCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseMainTopTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseMainTopTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Any attach is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_course_main_top_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseMainTopTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the view that was not found. bg_iv is
    // checked first, then desc_1, desc_3, duration, duration_desc, today_calorie, today_duration
    // and total_course.
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root is reused as container, so
      // this step cannot trigger the missing-id path. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From this point a break reports one of the text view ids. For example, a layout without
      // desc_3 fails with id equal to R.id.desc_3 once bg_iv and desc_1 have been found.
      id = R.id.desc_1;
      AppCompatTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_3;
      AppCompatTextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_desc;
      AppCompatTextView durationDesc = ViewBindings.findChildViewById(rootView, id);
      if (durationDesc == null) {
        break missingId;
      }

      id = R.id.today_calorie;
      AppCompatTextView todayCalorie = ViewBindings.findChildViewById(rootView, id);
      if (todayCalorie == null) {
        break missingId;
      }

      id = R.id.today_duration;
      AppCompatTextView todayDuration = ViewBindings.findChildViewById(rootView, id);
      if (todayDuration == null) {
        break missingId;
      }

      id = R.id.total_course;
      AppCompatTextView totalCourse = ViewBindings.findChildViewById(rootView, id);
      if (totalCourse == null) {
        break missingId;
      }

      return new LayoutCourseMainTopTotalBinding((ConstraintLayout) rootView, bgIv, container,
          desc1, desc3, duration, durationDesc, todayCalorie, todayDuration, totalCourse);
    }
    // getResourceName yields the id as package:type/entry, which is appended to the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
