/*
 * Holds typed references to the twelve views of the layout_mine_hots_v2 layout: three
 * ConstraintLayout sections, each with an arrow image, a title and a content text. inflate
 * inflates the layout and hands the root to bind, and bind may also be called on a view that is
 * already inflated. bind searches for the twelve ids in a fixed order and builds the binding only
 * if every one is found. Otherwise it throws a NullPointerException whose message names the first
 * id that was absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * Every instance is built by bind after all lookups succeed, so each public field is non-null.
 */
public final class LayoutMineHotsV2Binding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat when the binding is built.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clFit;

  @NonNull
  public final ConstraintLayout clHealthMgr;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final AppCompatImageView ivFitArrow;

  @NonNull
  public final AppCompatImageView ivHealthMgrArrow;

  @NonNull
  public final AppCompatImageView ivPlanArrow;

  @NonNull
  public final TextView tvFitContent;

  @NonNull
  public final TextView tvFitTitle;

  @NonNull
  public final TextView tvHealthMgrContent;

  @NonNull
  public final TextView tvHealthMgrTitle;

  @NonNull
  public final TextView tvPlanContent;

  @NonNull
  public final TextView tvPlanTitle;

  /**
   * Only bind calls this, and only after each of the twelve views has been found.
   */
  private LayoutMineHotsV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clFit, @NonNull ConstraintLayout clHealthMgr,
      @NonNull ConstraintLayout clPlan, @NonNull AppCompatImageView ivFitArrow,
      @NonNull AppCompatImageView ivHealthMgrArrow, @NonNull AppCompatImageView ivPlanArrow,
      @NonNull TextView tvFitContent, @NonNull TextView tvFitTitle,
      @NonNull TextView tvHealthMgrContent, @NonNull TextView tvHealthMgrTitle,
      @NonNull TextView tvPlanContent, @NonNull TextView tvPlanTitle) {
    this.rootView = rootView;
    this.clFit = clFit;
    this.clHealthMgr = clHealthMgr;
    this.clPlan = clPlan;
    this.ivFitArrow = ivFitArrow;
    this.ivHealthMgrArrow = ivHealthMgrArrow;
    this.ivPlanArrow = ivPlanArrow;
    this.tvFitContent = tvFitContent;
    this.tvFitTitle = tvFitTitle;
    this.tvHealthMgrContent = tvHealthMgrContent;
    this.tvHealthMgrTitle = tvHealthMgrTitle;
    this.tvPlanContent = tvPlanContent;
    this.tvPlanTitle = tvPlanTitle;
  }

  /**
   * Returns the root given to bind, which after inflate is the freshly inflated layout.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and has no layout params from a parent.
   */
  @NonNull
  public static LayoutMineHotsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only to shape the root's layout params, and attaching is
   * done afterwards by hand. attachToParent set to true with a null parent ends in a
   * NullPointerException from addView.
   */
  @NonNull
  public static LayoutMineHotsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_hots_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHotsV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id on the view that was
    // not found, ready for the error message.
    missingId: {
      // The search stops at the first null in this order. For example, if tv_fit_title is absent,
      // the three groups, the three arrows and tvFitContent are found, and id ends as
      // R.id.tv_fit_title.
      id = R.id.cl_fit;
      ConstraintLayout clFit = ViewBindings.findChildViewById(rootView, id);
      if (clFit == null) {
        break missingId;
      }

      id = R.id.cl_health_mgr;
      ConstraintLayout clHealthMgr = ViewBindings.findChildViewById(rootView, id);
      if (clHealthMgr == null) {
        break missingId;
      }

      id = R.id.cl_plan;
      ConstraintLayout clPlan = ViewBindings.findChildViewById(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      id = R.id.iv_fit_arrow;
      AppCompatImageView ivFitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFitArrow == null) {
        break missingId;
      }

      id = R.id.iv_health_mgr_arrow;
      AppCompatImageView ivHealthMgrArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthMgrArrow == null) {
        break missingId;
      }

      id = R.id.iv_plan_arrow;
      AppCompatImageView ivPlanArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanArrow == null) {
        break missingId;
      }

      id = R.id.tv_fit_content;
      TextView tvFitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFitContent == null) {
        break missingId;
      }

      id = R.id.tv_fit_title;
      TextView tvFitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFitTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_mgr_content;
      TextView tvHealthMgrContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMgrContent == null) {
        break missingId;
      }

      id = R.id.tv_health_mgr_title;
      TextView tvHealthMgrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMgrTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_content;
      TextView tvPlanContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanContent == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayoutCompat fails with a
      // ClassCastException only after all twelve views are found.
      return new LayoutMineHotsV2Binding((LinearLayoutCompat) rootView, clFit, clHealthMgr, clPlan,
          ivFitArrow, ivHealthMgrArrow, ivPlanArrow, tvFitContent, tvFitTitle, tvHealthMgrContent,
          tvHealthMgrTitle, tvPlanContent, tvPlanTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // names it in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
