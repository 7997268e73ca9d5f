/*
 * Wraps item_course_section, whose root is itself the TextView, so getRoot and tvSectionName
 * return the same object. inflate builds the view and passes it to bind, which looks up no child
 * and only casts the root.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.feature.course.R;

public final class ItemCourseSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSectionName;

  private ItemCourseSectionBinding(@NonNull TextView rootView, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSectionBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException that names rootView, before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so a root that is not a TextView makes this cast
    // throw ClassCastException.
    TextView tvSectionName = (TextView) rootView;
    return new ItemCourseSectionBinding((TextView) rootView, tvSectionName);
  }
}
