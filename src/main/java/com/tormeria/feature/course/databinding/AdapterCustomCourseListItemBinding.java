/*
 * Binds the adapter_custom_course_list_item layout to one image view and two text views under a
 * ConstraintLayout root. The inflate overloads produce the unattached root, add it to the parent
 * only on request, and then delegate to bind. bind resolves bg_iv, desc and titleTv in that order
 * and throws on the first one that is absent, so an instance is returned only when every field
 * holds a real view.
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

public final class AdapterCustomCourseListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView titleTv;

  private AdapterCustomCourseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.desc = desc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when a parent is given. Only the explicit addView below
    // attaches it.
    View root = inflater.inflate(R.layout.adapter_custom_course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomCourseListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the first missing view. For
    // example, if desc is absent, bg_iv was already found, the error names desc, and titleTv is
    // never searched.
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new AdapterCustomCourseListItemBinding((ConstraintLayout) rootView, bgIv, desc,
          titleTv);
    }
    // The failure is reported as a NullPointerException that carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
