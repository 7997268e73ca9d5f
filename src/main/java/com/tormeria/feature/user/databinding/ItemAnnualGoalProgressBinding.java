package com.tormeria.feature.user.databinding;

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
import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.feature.user.R;

/** Typed references to the views of item_annual_goal_progress that its screen reads. */
public final class ItemAnnualGoalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnnualGoalTypeIcon;

  @NonNull
  public final TextView tvAnnualData;

  @NonNull
  public final TextView tvAnnualGoalType;

  @NonNull
  public final TextView tvAnnualUnit;

  @NonNull
  public final TextView viewAnnualProgressValue;

  @NonNull
  public final CircleProgressBar viewCircleProgress;

  private ItemAnnualGoalProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnnualGoalTypeIcon, @NonNull TextView tvAnnualData, @NonNull TextView tvAnnualGoalType, @NonNull TextView tvAnnualUnit, @NonNull TextView viewAnnualProgressValue, @NonNull CircleProgressBar viewCircleProgress) {
    this.rootView = rootView;
    this.ivAnnualGoalTypeIcon = ivAnnualGoalTypeIcon;
    this.tvAnnualData = tvAnnualData;
    this.tvAnnualGoalType = tvAnnualGoalType;
    this.tvAnnualUnit = tvAnnualUnit;
    this.viewAnnualProgressValue = viewAnnualProgressValue;
    this.viewCircleProgress = viewCircleProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnualGoalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnualGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_annual_goal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnualGoalProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_annual_goal_type_icon;
      ImageView ivAnnualGoalTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualGoalTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_annual_data;
      TextView tvAnnualData = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualData == null) {
        break missingId;
      }

      id = R.id.tv_annual_goal_type;
      TextView tvAnnualGoalType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualGoalType == null) {
        break missingId;
      }

      id = R.id.tv_annual_unit;
      TextView tvAnnualUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualUnit == null) {
        break missingId;
      }

      id = R.id.view_annual_progress_value;
      TextView viewAnnualProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnualProgressValue == null) {
        break missingId;
      }

      id = R.id.view_circle_progress;
      CircleProgressBar viewCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleProgress == null) {
        break missingId;
      }

      return new ItemAnnualGoalProgressBinding((ConstraintLayout) rootView, ivAnnualGoalTypeIcon, tvAnnualData, tvAnnualGoalType, tvAnnualUnit, viewAnnualProgressValue, viewCircleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
