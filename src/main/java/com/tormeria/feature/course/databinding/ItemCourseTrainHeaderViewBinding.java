/*
 * Wraps item_course_train_header_view as a bare root View with no child fields, so getRoot is the
 * only access the holder gives. inflate creates the view and bind wraps it, and nothing inside the
 * layout is looked up or checked.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.course.R;

public final class ItemCourseTrainHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCourseTrainHeaderViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflated view. It is attached by hand below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_train_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTrainHeaderViewBinding bind(@NonNull View rootView) {
    // Any View is accepted because nothing is cast. Only a null root is rejected, with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCourseTrainHeaderViewBinding(rootView);
  }
}
