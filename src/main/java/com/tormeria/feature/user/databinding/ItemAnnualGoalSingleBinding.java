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
import com.tormeria.feature.user.R;

/** Typed references to the views of item_annual_goal_single that its screen reads. */
public final class ItemAnnualGoalSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnnualGoalIconBottom;

  @NonNull
  public final TextView tvAnnualGoalCount;

  @NonNull
  public final TextView tvAnnualGoalTitle;

  private ItemAnnualGoalSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnnualGoalIconBottom, @NonNull TextView tvAnnualGoalCount, @NonNull TextView tvAnnualGoalTitle) {
    this.rootView = rootView;
    this.ivAnnualGoalIconBottom = ivAnnualGoalIconBottom;
    this.tvAnnualGoalCount = tvAnnualGoalCount;
    this.tvAnnualGoalTitle = tvAnnualGoalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnualGoalSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnualGoalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_annual_goal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnualGoalSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_annual_goal_icon_bottom;
      ImageView ivAnnualGoalIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualGoalIconBottom == null) {
        break missingId;
      }

      id = R.id.tv_annual_goal_count;
      TextView tvAnnualGoalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualGoalCount == null) {
        break missingId;
      }

      id = R.id.tv_annual_goal_title;
      TextView tvAnnualGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualGoalTitle == null) {
        break missingId;
      }

      return new ItemAnnualGoalSingleBinding((ConstraintLayout) rootView, ivAnnualGoalIconBottom, tvAnnualGoalCount, tvAnnualGoalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
