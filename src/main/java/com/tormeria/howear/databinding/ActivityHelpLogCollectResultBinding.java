/*
 * Binds the activity_help_log_collect_result layout to eight typed view fields plus its root
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind finds each
 * required view by ID in a fixed order and only then calls the private constructor. A null lookup
 * skips construction and ends in a NullPointerException naming the missing ID. The fields are
 * final, so one instance keeps the same views for its whole life.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.howear.R;

public final class ActivityHelpLogCollectResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgressVal;

  @NonNull
  public final TextView tvRecollection;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views already checked by bind; nothing here validates them again.
   */
  private ActivityHelpLogCollectResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgress, @NonNull AppCompatImageView ivFail,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tvHint, @NonNull TextView tvProgressVal,
      @NonNull TextView tvRecollection, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivFail = ivFail;
    this.mTopBar = mTopBar;
    this.tvHint = tvHint;
    this.tvProgressVal = tvProgressVal;
    this.tvRecollection = tvRecollection;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: the root is created detached, then added
    // with addView only when asked. parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_help_log_collect_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpLogCollectResultBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure, so if both tv_hint and tv_skip
      // were absent the error would name tv_hint.
      id = R.id.circleProgress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_val;
      TextView tvProgressVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVal == null) {
        break missingId;
      }

      id = R.id.tv_recollection;
      TextView tvRecollection = ViewBindings.findChildViewById(rootView, id);
      if (tvRecollection == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout gets past every lookup above and then fails
      // on this cast.
      return new ActivityHelpLogCollectResultBinding((ConstraintLayout) rootView, circleProgress,
          ivFail, mTopBar, tvHint, tvProgressVal, tvRecollection, tvSkip, tvTitle);
    }
    // id was set just before the failing lookup, so it names that view; getResourceName gives the
    // full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
