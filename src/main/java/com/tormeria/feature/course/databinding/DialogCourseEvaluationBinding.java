/*
 * Binds the dialog_course_evaluation layout, which holds five numbered text views and one image
 * view under a ConstraintLayout root. Both inflate overloads build the root and pass it to bind,
 * which can also be called directly on an existing root. bind looks up evaluation_1 through
 * evaluation_5 and then ic_close, in that order. It returns a binding only when all six are found;
 * otherwise it throws a NullPointerException naming the first id that is absent. Each field is
 * final and refers to a child of the same root.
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

public final class DialogCourseEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five evaluation fields match ids evaluation_1 to evaluation_5. The digit in each field
   * name is the suffix of its id.
   */
  @NonNull
  public final AppCompatTextView evaluation1;

  @NonNull
  public final AppCompatTextView evaluation2;

  @NonNull
  public final AppCompatTextView evaluation3;

  @NonNull
  public final AppCompatTextView evaluation4;

  @NonNull
  public final AppCompatTextView evaluation5;

  @NonNull
  public final AppCompatImageView icClose;

  private DialogCourseEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView evaluation1, @NonNull AppCompatTextView evaluation2,
      @NonNull AppCompatTextView evaluation3, @NonNull AppCompatTextView evaluation4,
      @NonNull AppCompatTextView evaluation5, @NonNull AppCompatImageView icClose) {
    this.rootView = rootView;
    this.evaluation1 = evaluation1;
    this.evaluation2 = evaluation2;
    this.evaluation3 = evaluation3;
    this.evaluation4 = evaluation4;
    this.evaluation5 = evaluation5;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root and not
    // the parent. The separate addView attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_course_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseEvaluationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set just before each lookup, so a break leaves it on the first missing view. For
    // example, if evaluation_3 is absent, evaluation_1 and evaluation_2 were found, the error
    // names evaluation_3, and evaluation_4, evaluation_5 and ic_close are never searched.
    missingId: {
      id = R.id.evaluation_1;
      AppCompatTextView evaluation1 = ViewBindings.findChildViewById(rootView, id);
      if (evaluation1 == null) {
        break missingId;
      }

      id = R.id.evaluation_2;
      AppCompatTextView evaluation2 = ViewBindings.findChildViewById(rootView, id);
      if (evaluation2 == null) {
        break missingId;
      }

      id = R.id.evaluation_3;
      AppCompatTextView evaluation3 = ViewBindings.findChildViewById(rootView, id);
      if (evaluation3 == null) {
        break missingId;
      }

      id = R.id.evaluation_4;
      AppCompatTextView evaluation4 = ViewBindings.findChildViewById(rootView, id);
      if (evaluation4 == null) {
        break missingId;
      }

      id = R.id.evaluation_5;
      AppCompatTextView evaluation5 = ViewBindings.findChildViewById(rootView, id);
      if (evaluation5 == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A root of any
      // other type throws ClassCastException here.
      return new DialogCourseEvaluationBinding((ConstraintLayout) rootView, evaluation1, evaluation2,
          evaluation3, evaluation4, evaluation5, icClose);
    }
    // Resolving the id to its resource name makes the message name the missing view instead of
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
