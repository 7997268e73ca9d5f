/*
 * Holds typed references to the twelve views of the layout_mine_hots layout: three
 * ConstraintLayout groups, three arrow images and six text views. inflate inflates the layout and
 * passes its root to bind, and bind can also be called on a view that is already inflated. bind
 * looks up the twelve views by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
 * Instances come only from bind, so every public field refers to a view that was found in the
 * layout.
 */
public final class LayoutMineHotsBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind.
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
   * Called only once all twelve lookups in bind have returned views.
   */
  private LayoutMineHotsBinding(@NonNull LinearLayoutCompat rootView,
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
   * Returns the view bind was given; after inflate this is the newly inflated layout.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent-made layout params.
   */
  @NonNull
  public static LayoutMineHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets LayoutInflater build the root's layout params, while attaching is done
   * separately. If attachToParent is true, the parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutMineHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_hots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // id of the view that was missing.
    missingId: {
      // The order of these lookups decides which id is reported. If both cl_plan and tv_plan_title
      // are missing, only cl_plan is named, because the search stops there.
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

      // The root is cast only here, after every lookup has passed. So a root of another type
      // raises a ClassCastException only when all twelve views exist, and a missing view is
      // reported first.
      return new LayoutMineHotsBinding((LinearLayoutCompat) rootView, clFit, clHealthMgr, clPlan,
          ivFitArrow, ivHealthMgrArrow, ivPlanArrow, tvFitContent, tvFitTitle, tvHealthMgrContent,
          tvHealthMgrTitle, tvPlanContent, tvPlanTitle);
    }
    // Resolves the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
