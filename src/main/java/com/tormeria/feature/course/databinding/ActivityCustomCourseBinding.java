/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_custom_course and to
 * five views inside it. The inflate overloads build the tree and hand its root to bind, and bind
 * can also be called on a tree built elsewhere. bind resolves every child before it runs the
 * private constructor. An instance therefore exists only when all five views were found, and its
 * final fields keep it tied to that one tree.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityCustomCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describe;

  @NonNull
  public final AppCompatTextView editBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText titleTv;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityCustomCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describe, @NonNull AppCompatTextView editBtn,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText titleTv,
      @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.describe = describe;
    this.editBtn = editBtn;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root pointing at the inflated layout.
    // With true, LayoutInflater would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_custom_course, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCourseBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a break id names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.describe;
      AppCompatTextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      AppCompatTextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatEditText titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityCustomCourseBinding((ConstraintLayout) rootView, describe, editBtn,
          recyclerView, titleTv, topBar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
