/*
 * Gives typed access to the views of layout fragment_mine_plan. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up seven child
 * views by id in a fixed order and throws on the first one it cannot find. Otherwise it hands them
 * with the root to the private constructor. All fields are final and set once, so a binding keeps
 * the view objects that existed when bind ran.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

public final class FragmentMinePlanBinding implements ViewBinding {
  /**
   * Same View object that was passed to bind, exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHasPlan;

  @NonNull
  public final ShapeableImageView ivMinePlanIcon;

  @NonNull
  public final LinearLayoutCompat llNoPlan;

  @NonNull
  public final TextView tvMineCreatePlan;

  @NonNull
  public final TextView tvMineNoPlan;

  @NonNull
  public final TextView tvMinePlanDate;

  @NonNull
  public final TextView tvMinePlanTitle;

  /**
   * Private, so instances come only from bind, which has already checked every child view for null
   * before calling here.
   */
  private FragmentMinePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHasPlan, @NonNull ShapeableImageView ivMinePlanIcon,
      @NonNull LinearLayoutCompat llNoPlan, @NonNull TextView tvMineCreatePlan,
      @NonNull TextView tvMineNoPlan, @NonNull TextView tvMinePlanDate,
      @NonNull TextView tvMinePlanTitle) {
    this.rootView = rootView;
    this.clHasPlan = clHasPlan;
    this.ivMinePlanIcon = ivMinePlanIcon;
    this.llNoPlan = llNoPlan;
    this.tvMineCreatePlan = tvMineCreatePlan;
    this.tvMineNoPlan = tvMineNoPlan;
    this.tvMinePlanDate = tvMinePlanDate;
    this.tvMinePlanTitle = tvMinePlanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element have no parent to be
    // resolved against, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent build layout params from the XML,
    // while the separate addView below is the only step that attaches the view.
    View root = inflater.inflate(R.layout.fragment_mine_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePlanBinding bind(@NonNull View rootView) {
    // The labeled block exits with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_has_plan;
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one; if both iv_mine_plan_icon and tv_mine_plan_title are missing, the exception cites
      // iv_mine_plan_icon.
      ConstraintLayout clHasPlan = ViewBindings.findChildViewById(rootView, id);
      if (clHasPlan == null) {
        break missingId;
      }

      id = R.id.iv_mine_plan_icon;
      ShapeableImageView ivMinePlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinePlanIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_plan;
      LinearLayoutCompat llNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (llNoPlan == null) {
        break missingId;
      }

      id = R.id.tv_mine_create_plan;
      TextView tvMineCreatePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMineCreatePlan == null) {
        break missingId;
      }

      id = R.id.tv_mine_no_plan;
      TextView tvMineNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNoPlan == null) {
        break missingId;
      }

      id = R.id.tv_mine_plan_date;
      TextView tvMinePlanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePlanDate == null) {
        break missingId;
      }

      id = R.id.tv_mine_plan_title;
      TextView tvMinePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePlanTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; binding a View of
      // another class throws ClassCastException here.
      return new FragmentMinePlanBinding((ConstraintLayout) rootView, clHasPlan, ivMinePlanIcon,
          llNoPlan, tvMineCreatePlan, tvMineNoPlan, tvMinePlanDate, tvMinePlanTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:id/name string such as <package>:id/cl_has_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
