/*
 * Connects the activity_help_log_collect layout to code. The inflate methods build the view tree
 * from the layout resource, and bind looks up six required child views by ID. The constructor then
 * stores them as final fields next to the root ConstraintLayout. Callers read the views through
 * the public fields and pass getRoot to whatever shows the screen. Because bind throws before
 * construction when any lookup returns null, every instance has all of its fields set.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityHelpLogCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icHelpLog;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFeedbackQuestions;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityHelpLogCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icHelpLog, @NonNull MyTitleBar mTopBar, @NonNull TextView tvAgree,
      @NonNull TextView tvFeedbackQuestions, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icHelpLog = icHelpLog;
    this.mTopBar = mTopBar;
    this.tvAgree = tvAgree;
    this.tvFeedbackQuestions = tvFeedbackQuestions;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpLogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpLogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it create fitting layout params,
    // and attaching is done by hand below. When attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_help_log_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpLogCollectBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.ic_help_log;
      ImageView icHelpLog = ViewBindings.findChildViewById(rootView, id);
      if (icHelpLog == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_feedback_questions;
      TextView tvFeedbackQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuestions == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityHelpLogCollectBinding((ConstraintLayout) rootView, icHelpLog, mTopBar,
          tvAgree, tvFeedbackQuestions, tvHint, tvTitle);
    }
    // Only reached through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
