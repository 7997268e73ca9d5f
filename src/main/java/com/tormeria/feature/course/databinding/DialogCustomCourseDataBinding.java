/*
 * Holds direct references to the six views of the dialog_custom_course_data layout: three text
 * views and three WheelPicker widgets under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each view by id in a fixed order and either
 * returns a fully filled binding or throws, naming the first id it could not find. The fields are
 * final and set once in the private constructor, so callers reach the views without repeated
 * lookups.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormeria.feature.course.R;

public final class DialogCustomCourseDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WheelPicker wheelPicker1;

  @NonNull
  public final WheelPicker wheelPicker2;

  @NonNull
  public final WheelPicker wheelPicker3;

  private DialogCustomCourseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView sure,
      @NonNull AppCompatTextView title, @NonNull WheelPicker wheelPicker1,
      @NonNull WheelPicker wheelPicker2, @NonNull WheelPicker wheelPicker3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.sure = sure;
    this.title = title;
    this.wheelPicker1 = wheelPicker1;
    this.wheelPicker2 = wheelPicker2;
    this.wheelPicker3 = wheelPicker3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCourseDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached, with no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done separately below, so the method works with the layout root itself
    // rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_custom_course_data, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomCourseDataBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path with id still
    // holding the missing view's id. Lookups run in field order, so if both sure and title were
    // absent the exception would name sure.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wheelPicker1;
      WheelPicker wheelPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker1 == null) {
        break missingId;
      }

      id = R.id.wheelPicker2;
      WheelPicker wheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      id = R.id.wheelPicker3;
      WheelPicker wheelPicker3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker3 == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast assumes the layout's root
      // element is a ConstraintLayout and fails with ClassCastException otherwise.
      return new DialogCustomCourseDataBinding((ConstraintLayout) rootView, cancel, sure, title,
          wheelPicker1, wheelPicker2, wheelPicker3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so for a missing
    // cancel view the message ends with a name of the form package:id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
