/*
 * Holds typed references to the layout_soprt view tree, whose root is a FrameLayout with 28
 * required descendants. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up each descendant by ID in a fixed order and stops at the first one that is absent. Only
 * when all 28 are found does the private constructor run, so every public field is set once and
 * stays non-null for the life of the object. Callers keep one instance per inflated view and read
 * or update the views through its fields.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.RainbowRingView;
import com.tormeria.howear.R;

public final class LayoutSoprtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields from here down are filled by bind, one per required view ID. Each declared type must
   * match the view's class in the layout or be a supertype of it, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final View activeViewLine;

  @NonNull
  public final ConstraintLayout clActive;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final ConstraintLayout clStrength;

  @NonNull
  public final FrameLayout flEnergy;

  @NonNull
  public final View gapLine1;

  @NonNull
  public final View gapLine2;

  @NonNull
  public final AppCompatImageView ivHomeTip;

  @NonNull
  public final LinearLayout llAltitude;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llKcal;

  /**
   * Declared as the custom RainbowRingView, so the view with the rainbow_view ID must be of that
   * class for the lookup in bind to succeed.
   */
  @NonNull
  public final RainbowRingView rainbowView;

  @NonNull
  public final View stepViewLine;

  @NonNull
  public final View strengthViewLine;

  @NonNull
  public final TextView tvActiveFlag;

  @NonNull
  public final TextView tvActiveUnit;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvStepFlag;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvStrengthFlag;

  @NonNull
  public final TextView tvStrengthUnit;

  @NonNull
  public final TextView tvStrengthValue;

  /**
   * Private, so instances come only from bind, which passes every argument already checked for
   * null.
   */
  private LayoutSoprtBinding(@NonNull FrameLayout rootView, @NonNull View activeViewLine,
      @NonNull ConstraintLayout clActive, @NonNull ConstraintLayout clData,
      @NonNull ConstraintLayout clStep, @NonNull ConstraintLayout clStrength,
      @NonNull FrameLayout flEnergy, @NonNull View gapLine1, @NonNull View gapLine2,
      @NonNull AppCompatImageView ivHomeTip, @NonNull LinearLayout llAltitude,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llKcal,
      @NonNull RainbowRingView rainbowView, @NonNull View stepViewLine,
      @NonNull View strengthViewLine, @NonNull TextView tvActiveFlag, @NonNull TextView tvActiveUnit,
      @NonNull TextView tvActiveValue, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvKcal, @NonNull TextView tvSport,
      @NonNull TextView tvStepFlag, @NonNull TextView tvStepUnit, @NonNull TextView tvStepValue,
      @NonNull TextView tvStrengthFlag, @NonNull TextView tvStrengthUnit,
      @NonNull TextView tvStrengthValue) {
    this.rootView = rootView;
    this.activeViewLine = activeViewLine;
    this.clActive = clActive;
    this.clData = clData;
    this.clStep = clStep;
    this.clStrength = clStrength;
    this.flEnergy = flEnergy;
    this.gapLine1 = gapLine1;
    this.gapLine2 = gapLine2;
    this.ivHomeTip = ivHomeTip;
    this.llAltitude = llAltitude;
    this.llDistance = llDistance;
    this.llKcal = llKcal;
    this.rainbowView = rainbowView;
    this.stepViewLine = stepViewLine;
    this.strengthViewLine = strengthViewLine;
    this.tvActiveFlag = tvActiveFlag;
    this.tvActiveUnit = tvActiveUnit;
    this.tvActiveValue = tvActiveValue;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvKcal = tvKcal;
    this.tvSport = tvSport;
    this.tvStepFlag = tvStepFlag;
    this.tvStepUnit = tvStepUnit;
    this.tvStepValue = tvStepValue;
    this.tvStrengthFlag = tvStrengthFlag;
    this.tvStrengthUnit = tvStrengthUnit;
    this.tvStrengthValue = tvStrengthValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root itself, the same view that inflate added to the parent when
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static LayoutSoprtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container until it is added
    // somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoprtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_soprt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all 28 IDs, but the view passed in must itself be a
   * FrameLayout because it is cast for the root field.
   */
  @NonNull
  public static LayoutSoprtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block sets id before searching, so a break leaves id at the first ID that was not
    // found, and later IDs are not searched at all. For example, if cl_data is absent, the search
    // stops right after cl_active, and cl_data is reported even when later views are also missing.
    missingId: {
      id = R.id.active_view_line;
      // findChildViewById searches the descendants of rootView and returns its result as the
      // declared type. A view of another class at this ID therefore fails with ClassCastException
      // rather than giving null.
      View activeViewLine = ViewBindings.findChildViewById(rootView, id);
      if (activeViewLine == null) {
        break missingId;
      }

      id = R.id.cl_active;
      ConstraintLayout clActive = ViewBindings.findChildViewById(rootView, id);
      if (clActive == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_step;
      ConstraintLayout clStep = ViewBindings.findChildViewById(rootView, id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.cl_strength;
      ConstraintLayout clStrength = ViewBindings.findChildViewById(rootView, id);
      if (clStrength == null) {
        break missingId;
      }

      id = R.id.fl_energy;
      // Only descendants are searched, so this FrameLayout is a view distinct from the FrameLayout
      // root.
      FrameLayout flEnergy = ViewBindings.findChildViewById(rootView, id);
      if (flEnergy == null) {
        break missingId;
      }

      id = R.id.gap_line_1;
      View gapLine1 = ViewBindings.findChildViewById(rootView, id);
      if (gapLine1 == null) {
        break missingId;
      }

      id = R.id.gap_line_2;
      View gapLine2 = ViewBindings.findChildViewById(rootView, id);
      if (gapLine2 == null) {
        break missingId;
      }

      id = R.id.iv_home_tip;
      AppCompatImageView ivHomeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTip == null) {
        break missingId;
      }

      id = R.id.ll_altitude;
      LinearLayout llAltitude = ViewBindings.findChildViewById(rootView, id);
      if (llAltitude == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_kcal;
      LinearLayout llKcal = ViewBindings.findChildViewById(rootView, id);
      if (llKcal == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      // A missing or differently typed rainbow_view fails here like any standard view; the custom
      // class gets no special handling.
      RainbowRingView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.step_view_line;
      View stepViewLine = ViewBindings.findChildViewById(rootView, id);
      if (stepViewLine == null) {
        break missingId;
      }

      id = R.id.strength_view_line;
      View strengthViewLine = ViewBindings.findChildViewById(rootView, id);
      if (strengthViewLine == null) {
        break missingId;
      }

      id = R.id.tv_active_flag;
      TextView tvActiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFlag == null) {
        break missingId;
      }

      id = R.id.tv_active_unit;
      TextView tvActiveUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveUnit == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_step_flag;
      TextView tvStepFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFlag == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_strength_flag;
      TextView tvStrengthFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthFlag == null) {
        break missingId;
      }

      id = R.id.tv_strength_unit;
      TextView tvStrengthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthUnit == null) {
        break missingId;
      }

      id = R.id.tv_strength_value;
      TextView tvStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthValue == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The arguments follow the constructor's
      // parameter order, and because several share a type such as TextView, a swapped pair would
      // still compile while binding the wrong views.
      return new LayoutSoprtBinding((FrameLayout) rootView, activeViewLine, clActive, clData,
          clStep, clStrength, flEnergy, gapLine1, gapLine2, ivHomeTip, llAltitude, llDistance,
          llKcal, rainbowView, stepViewLine, strengthViewLine, tvActiveFlag, tvActiveUnit,
          tvActiveValue, tvDistance, tvDistanceUnit, tvKcal, tvSport, tvStepFlag, tvStepUnit,
          tvStepValue, tvStrengthFlag, tvStrengthUnit, tvStrengthValue);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // message, for example ending in id/tv_strength_value when that last lookup failed. If the ID
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, so the caller gets a
    // failure at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
