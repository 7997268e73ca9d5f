/*
 * Holds typed references to the views of the activity_rainbow layout, so callers reach each widget
 * through a field instead of repeated lookups and casts. Instances come from inflate, which
 * inflates the layout and can attach it to a parent, or from bind on an already inflated root;
 * both paths end in bind. bind looks up every expected id in a fixed order and either builds the
 * object from all of them or throws, naming the first id it could not find. Three included blocks
 * are wrapped in their own LayoutRainbowSpaceBinding, and the root must be a LinearLayoutCompat.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.MotionChartView;
import com.tormeria.feature.health.R;

/**
 * Implements ViewBinding so generic code can call getRoot; an instance cannot change after
 * construction, since every field is final and set only in the private constructor, which only
 * bind calls.
 */
public final class ActivityRainbowBinding implements ViewBinding {
  /**
   * Every public field is non-null once an instance exists, because bind refuses to construct the
   * object if any lookup returns null, so callers need no null checks.
   */
  public final ConstraintLayout activeLayout;

  public final CalendarLayout calendarLayout;

  public final CalendarView calendarView;

  public final ConstraintLayout clHorizontalData;

  public final ConstraintLayout clProposal;

  public final ConstraintLayout clRainbowBig;

  public final AppCompatImageView ivActive;

  public final AppCompatImageView ivDuration;

  public final AppCompatImageView ivKcal;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  /**
   * Held as a nested binding rather than a View, so views inside this included block are reached
   * through it; llStepSpace and llStrengthSpace work the same way.
   */
  public final LayoutRainbowSpaceBinding llActiveSpace;

  public final LinearLayoutCompat llAltitude;

  public final ConstraintLayout llDatas;

  public final LinearLayoutCompat llDistance;

  public final LinearLayoutCompat llStep;

  public final LayoutRainbowSpaceBinding llStepSpace;

  public final LayoutRainbowSpaceBinding llStrengthSpace;

  public final MyTitleBar mTopBar;

  public final AppCompatTextView proposalDesc;

  public final AppCompatImageView proposalIcon;

  public final AppCompatTextView proposalStart;

  public final AppCompatTextView proposalTitle;

  public final MotionChartView rainbowView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View spaceView;

  public final ConstraintLayout stepLayout;

  public final ConstraintLayout strengthLayout;

  public final ConstraintLayout topLayout;

  public final AppCompatTextView tvActiveDes;

  public final AppCompatTextView tvActiveUnit;

  public final AppCompatTextView tvActiveValue;

  public final TextView tvDate;

  public final AppCompatTextView tvDistance;

  public final AppCompatTextView tvDurationDes;

  public final AppCompatTextView tvDurationUnit;

  public final AppCompatTextView tvDurationValue;

  public final AppCompatTextView tvKcalDes;

  public final AppCompatTextView tvKcalUnit;

  public final AppCompatTextView tvKcalValue;

  public final AppCompatTextView tvSport;

  public final AppCompatTextView tvStep;

  /**
   * Private and exposed through getRoot, whose return type narrows the ViewBinding contract to
   * LinearLayoutCompat.
   */
  private final LinearLayoutCompat rootView;

  /**
   * Private so instances come only from bind, which has already checked every argument. The
   * parameter order must match the call at the end of bind exactly; many neighbours share a type,
   * such as the AppCompatTextView runs, so a swapped pair would still compile but wire the wrong
   * view to a field.
   */
  private ActivityRainbowBinding(LinearLayoutCompat rootView, ConstraintLayout activeLayout,
      CalendarLayout calendarLayout, CalendarView calendarView, ConstraintLayout clHorizontalData,
      ConstraintLayout clProposal, ConstraintLayout clRainbowBig, AppCompatImageView ivActive,
      AppCompatImageView ivDuration, AppCompatImageView ivKcal, ImageView ivLeft, ImageView ivRight,
      LayoutRainbowSpaceBinding llActiveSpace, LinearLayoutCompat llAltitude,
      ConstraintLayout llDatas, LinearLayoutCompat llDistance, LinearLayoutCompat llStep,
      LayoutRainbowSpaceBinding llStepSpace, LayoutRainbowSpaceBinding llStrengthSpace,
      MyTitleBar mTopBar, AppCompatTextView proposalDesc, AppCompatImageView proposalIcon,
      AppCompatTextView proposalStart, AppCompatTextView proposalTitle, MotionChartView rainbowView,
      View spaceView, ConstraintLayout stepLayout, ConstraintLayout strengthLayout,
      ConstraintLayout topLayout, AppCompatTextView tvActiveDes, AppCompatTextView tvActiveUnit,
      AppCompatTextView tvActiveValue, TextView tvDate, AppCompatTextView tvDistance,
      AppCompatTextView tvDurationDes, AppCompatTextView tvDurationUnit,
      AppCompatTextView tvDurationValue, AppCompatTextView tvKcalDes, AppCompatTextView tvKcalUnit,
      AppCompatTextView tvKcalValue, AppCompatTextView tvSport, AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.clHorizontalData = clHorizontalData;
    this.clProposal = clProposal;
    this.clRainbowBig = clRainbowBig;
    this.ivActive = ivActive;
    this.ivDuration = ivDuration;
    this.ivKcal = ivKcal;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llActiveSpace = llActiveSpace;
    this.llAltitude = llAltitude;
    this.llDatas = llDatas;
    this.llDistance = llDistance;
    this.llStep = llStep;
    this.llStepSpace = llStepSpace;
    this.llStrengthSpace = llStrengthSpace;
    this.mTopBar = mTopBar;
    this.proposalDesc = proposalDesc;
    this.proposalIcon = proposalIcon;
    this.proposalStart = proposalStart;
    this.proposalTitle = proposalTitle;
    this.rainbowView = rainbowView;
    this.spaceView = spaceView;
    this.stepLayout = stepLayout;
    this.strengthLayout = strengthLayout;
    this.topLayout = topLayout;
    this.tvActiveDes = tvActiveDes;
    this.tvActiveUnit = tvActiveUnit;
    this.tvActiveValue = tvActiveValue;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDurationDes = tvDurationDes;
    this.tvDurationUnit = tvDurationUnit;
    this.tvDurationValue = tvDurationValue;
    this.tvKcalDes = tvKcalDes;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKcalValue = tvKcalValue;
    this.tvSport = tvSport;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat that bind received, the top of the inflated hierarchy,
    // for example the view handed to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has none to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainbowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false. The parent still lets the inflater build layout
    // params for the root, and the returned View stays the layout's own root; with true, inflate
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_rainbow, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point, so if a required view is missing, bind throws
    // after parent has gained the child.
    return bind(root);
  }

  @NonNull
  public static ActivityRainbowBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and overwritten before each lookup, so after a break it
    // still holds the id that failed.
    int id;
    // The labelled block is a single failure exit: any null lookup breaks to the code after the
    // block, skipping construction. Because lookups run in this fixed order, when several views
    // are absent only the first in this order is reported.
    missingId: {
      id = R.id.active_layout;
      // findChildViewById searches beneath rootView, and the result is cast to the declared local
      // type through generic inference, so a view with this id but another class fails with
      // ClassCastException rather than returning null.
      ConstraintLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_horizontal_data;
      ConstraintLayout clHorizontalData = ViewBindings.findChildViewById(rootView, id);
      if (clHorizontalData == null) {
        break missingId;
      }

      id = R.id.cl_proposal;
      ConstraintLayout clProposal = ViewBindings.findChildViewById(rootView, id);
      if (clProposal == null) {
        break missingId;
      }

      id = R.id.cl_rainbow_big;
      ConstraintLayout clRainbowBig = ViewBindings.findChildViewById(rootView, id);
      if (clRainbowBig == null) {
        break missingId;
      }

      id = R.id.iv_active;
      AppCompatImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      AppCompatImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_kcal;
      AppCompatImageView ivKcal = ViewBindings.findChildViewById(rootView, id);
      if (ivKcal == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_active_space;
      // Included blocks are first found as plain Views; the null check must come before
      // LayoutRainbowSpaceBinding.bind so the nested binding is never handed null.
      View llActiveSpace = ViewBindings.findChildViewById(rootView, id);
      if (llActiveSpace == null) {
        break missingId;
      }
      // The nested binding takes the included view as its own root, so the block's inner widgets
      // are resolved inside it rather than by this class.
      LayoutRainbowSpaceBinding binding_llActiveSpace = LayoutRainbowSpaceBinding.bind(llActiveSpace);

      id = R.id.ll_altitude;
      LinearLayoutCompat llAltitude = ViewBindings.findChildViewById(rootView, id);
      if (llAltitude == null) {
        break missingId;
      }

      id = R.id.ll_datas;
      ConstraintLayout llDatas = ViewBindings.findChildViewById(rootView, id);
      if (llDatas == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayoutCompat llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayoutCompat llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.ll_step_space;
      View llStepSpace = ViewBindings.findChildViewById(rootView, id);
      if (llStepSpace == null) {
        break missingId;
      }
      // Same pattern as the active block; the three nested bindings are separate instances of one
      // class, each rooted at its own included view.
      LayoutRainbowSpaceBinding binding_llStepSpace = LayoutRainbowSpaceBinding.bind(llStepSpace);

      id = R.id.ll_strength_space;
      View llStrengthSpace = ViewBindings.findChildViewById(rootView, id);
      if (llStrengthSpace == null) {
        break missingId;
      }
      LayoutRainbowSpaceBinding binding_llStrengthSpace = LayoutRainbowSpaceBinding.bind(llStrengthSpace);

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.proposal_desc;
      AppCompatTextView proposalDesc = ViewBindings.findChildViewById(rootView, id);
      if (proposalDesc == null) {
        break missingId;
      }

      id = R.id.proposal_icon;
      AppCompatImageView proposalIcon = ViewBindings.findChildViewById(rootView, id);
      if (proposalIcon == null) {
        break missingId;
      }

      id = R.id.proposal_start;
      AppCompatTextView proposalStart = ViewBindings.findChildViewById(rootView, id);
      if (proposalStart == null) {
        break missingId;
      }

      id = R.id.proposal_title;
      AppCompatTextView proposalTitle = ViewBindings.findChildViewById(rootView, id);
      if (proposalTitle == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      MotionChartView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.space_view;
      // Looked up as plain View, so a view of any class with this id satisfies the check.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.step_layout;
      ConstraintLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.strength_layout;
      ConstraintLayout strengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (strengthLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_active_des;
      AppCompatTextView tvActiveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDes == null) {
        break missingId;
      }

      id = R.id.tv_active_unit;
      AppCompatTextView tvActiveUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveUnit == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      AppCompatTextView tvActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration_des;
      AppCompatTextView tvDurationDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDes == null) {
        break missingId;
      }

      id = R.id.tv_duration_unit;
      AppCompatTextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      AppCompatTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_kcal_des;
      AppCompatTextView tvKcalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalDes == null) {
        break missingId;
      }

      id = R.id.tv_kcal_unit;
      AppCompatTextView tvKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_kcal_value;
      AppCompatTextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      AppCompatTextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_step;
      // Last lookup; reaching the return below means every listed id resolved beneath the root.
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Nested bindings are passed in place of the raw include views, and the root is cast here,
      // which is where a root that is not a LinearLayoutCompat fails.
      return new ActivityRainbowBinding((LinearLayoutCompat) rootView, activeLayout, calendarLayout,
          calendarView, clHorizontalData, clProposal, clRainbowBig, ivActive, ivDuration, ivKcal,
          ivLeft, ivRight, binding_llActiveSpace, llAltitude, llDatas, llDistance, llStep,
          binding_llStepSpace, binding_llStrengthSpace, mTopBar, proposalDesc, proposalIcon,
          proposalStart, proposalTitle, rainbowView, spaceView, stepLayout, strengthLayout,
          topLayout, tvActiveDes, tvActiveUnit, tvActiveValue, tvDate, tvDistance, tvDurationDes,
          tvDurationUnit, tvDurationValue, tvKcalDes, tvKcalUnit, tvKcalValue, tvSport, tvStep);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, so the
    // message names the view instead of a bare integer; it throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // With the name above, a layout that lacks tv_date produces "Missing required view with ID:
    // <package>:id/tv_date" as a NullPointerException, which callers of inflate and bind see
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
