/*
 * Gives typed access to the adapter_custom_course layout, whose ConstraintLayout root holds two
 * image views, three text views and one plain view. Both inflate overloads build the root and pass
 * it to bind. bind looks up each child by id in a fixed order and creates an instance only when
 * all six are found. All fields are final, so a binding always refers to the views of the one root
 * it was built from.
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

public final class AdapterCustomCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentEdt;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView ivDraggable;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  private AdapterCustomCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentEdt, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView ivDraggable,
      @NonNull View line, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
    this.delete = delete;
    this.desc = desc;
    this.ivDraggable = ivDraggable;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout root's declared layout parameters,
    // and the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent.
    // The parent only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_custom_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomCourseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out of this labeled block jumps to the error path with id still naming the view
    // that was not found. For example, if iv_draggable is missing, then content_edt, delete and
    // desc were found, and line and title are never searched.
    missingId: {
      id = R.id.content_edt;
      AppCompatTextView contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_draggable;
      AppCompatImageView ivDraggable = ViewBindings.findChildViewById(rootView, id);
      if (ivDraggable == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails here with
      // ClassCastException, after all six lookups have succeeded.
      return new AdapterCustomCourseBinding((ConstraintLayout) rootView, contentEdt, delete, desc,
          ivDraggable, line, title);
    }
    // Converts the numeric id into its resource name, so the message names the missing view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
