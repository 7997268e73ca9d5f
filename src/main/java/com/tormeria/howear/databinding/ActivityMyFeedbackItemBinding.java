/*
 * Binds the activity_my_feedback_item layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the tree and calls bind, which resolves seven required children. These are a
 * divider View and six TextViews. bind passes them to the private constructor. Snake_case ids in
 * the layout become camelCase fields, for example tv_feedback_type_val becomes tvFeedbackTypeVal.
 * The first child that is missing stops bind with an exception naming its id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivityMyFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any view class with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFbNum;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvFeedbackTypeVal;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvQsVal;

  @NonNull
  public final TextView tvQuestionSuggestion;

  /**
   * Six of the arguments are TextViews, so the compiler cannot catch a misordered call. The
   * argument order in bind must match this parameter list.
   */
  private ActivityMyFeedbackItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvFbNum, @NonNull TextView tvFeedbackType,
      @NonNull TextView tvFeedbackTypeVal, @NonNull TextView tvLog, @NonNull TextView tvQsVal,
      @NonNull TextView tvQuestionSuggestion) {
    this.rootView = rootView;
    this.line = line;
    this.tvFbNum = tvFbNum;
    this.tvFeedbackType = tvFeedbackType;
    this.tvFeedbackTypeVal = tvFeedbackTypeVal;
    this.tvLog = tvLog;
    this.tvQsVal = tvQsVal;
    this.tvQuestionSuggestion = tvQuestionSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches. A caller asking for
    // attachment must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_my_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Ids are checked in the order line, tv_fb_num, tv_feedback_type, tv_feedback_type_val, tvLog,
    // tv_qs_val, tv_question_suggestion. Each lookup overwrites id before searching.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_fb_num;
      TextView tvFbNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFbNum == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_val;
      TextView tvFeedbackTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeVal == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_qs_val;
      TextView tvQsVal = ViewBindings.findChildViewById(rootView, id);
      if (tvQsVal == null) {
        break missingId;
      }

      id = R.id.tv_question_suggestion;
      TextView tvQuestionSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSuggestion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivityMyFeedbackItemBinding((ConstraintLayout) rootView, line, tvFbNum,
          tvFeedbackType, tvFeedbackTypeVal, tvLog, tvQsVal, tvQuestionSuggestion);
    }
    // Example: if tv_qs_val is absent, the first five lookups succeed and the message ends with
    // the package:id/tv_qs_val resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
