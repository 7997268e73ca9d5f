/*
 * Binds the view_component_fill_multiple_pieces layout. inflate builds the tree and passes its
 * root to bind, which finds twenty-one children by id and takes one more, healthFunctionContainer,
 * as the root itself. Lookups run in alphabetical order of id name, and the first miss ends the
 * chain with a NullPointerException naming that id. On success, the private constructor stores all
 * twenty-two views in public final fields, so callers reach every text, icon and layout view
 * without further lookups.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewComponentFillMultiplePiecesBinding implements ViewBinding {
  /**
   * Root of the tree as a ConstraintLayout; the same object is also stored in
   * healthFunctionContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is assigned once from a lookup that bind checked for null, so none is ever
   * null on a constructed binding.
   */
  @NonNull
  public final TextView calorieTarget;

  @NonNull
  public final TextView calorieValue;

  /**
   * Declared as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerHealthInsight;

  @NonNull
  public final TextView exerciseDurationTarget;

  @NonNull
  public final TextView exerciseDurationValue;

  /**
   * Typed LinearLayout, so the view with this id must be a LinearLayout or a subclass, or bind
   * fails with ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout flStepsRankEntry;

  /**
   * Not looked up: bind assigns it from rootView, so it can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout healthFunctionContainer;

  @NonNull
  public final ImageView iconCalorie;

  @NonNull
  public final ImageView iconExerciseDuration;

  @NonNull
  public final ImageView iconHealthInsight;

  @NonNull
  public final ImageView iconSteps;

  @NonNull
  public final ImageView ivStepsRankIcon;

  @NonNull
  public final LinearLayout layoutCalorie;

  @NonNull
  public final LinearLayout layoutExerciseDuration;

  @NonNull
  public final LinearLayout layoutHealthInsight;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final TextView stepsTarget;

  @NonNull
  public final TextView stepsValue;

  @NonNull
  public final TextView titleCalorie;

  @NonNull
  public final TextView titleExerciseDuration;

  @NonNull
  public final TextView titleSteps;

  @NonNull
  public final TextView tvStepsRankEntry;

  /**
   * Private and reached only from bind, after all twenty-one lookups have succeeded.
   */
  private ViewComponentFillMultiplePiecesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calorieTarget, @NonNull TextView calorieValue,
      @NonNull View dividerHealthInsight, @NonNull TextView exerciseDurationTarget,
      @NonNull TextView exerciseDurationValue, @NonNull LinearLayout flStepsRankEntry,
      @NonNull ConstraintLayout healthFunctionContainer, @NonNull ImageView iconCalorie,
      @NonNull ImageView iconExerciseDuration, @NonNull ImageView iconHealthInsight,
      @NonNull ImageView iconSteps, @NonNull ImageView ivStepsRankIcon,
      @NonNull LinearLayout layoutCalorie, @NonNull LinearLayout layoutExerciseDuration,
      @NonNull LinearLayout layoutHealthInsight, @NonNull LinearLayout layoutSteps,
      @NonNull TextView stepsTarget, @NonNull TextView stepsValue, @NonNull TextView titleCalorie,
      @NonNull TextView titleExerciseDuration, @NonNull TextView titleSteps,
      @NonNull TextView tvStepsRankEntry) {
    this.rootView = rootView;
    this.calorieTarget = calorieTarget;
    this.calorieValue = calorieValue;
    this.dividerHealthInsight = dividerHealthInsight;
    this.exerciseDurationTarget = exerciseDurationTarget;
    this.exerciseDurationValue = exerciseDurationValue;
    this.flStepsRankEntry = flStepsRankEntry;
    this.healthFunctionContainer = healthFunctionContainer;
    this.iconCalorie = iconCalorie;
    this.iconExerciseDuration = iconExerciseDuration;
    this.iconHealthInsight = iconHealthInsight;
    this.iconSteps = iconSteps;
    this.ivStepsRankIcon = ivStepsRankIcon;
    this.layoutCalorie = layoutCalorie;
    this.layoutExerciseDuration = layoutExerciseDuration;
    this.layoutHealthInsight = layoutHealthInsight;
    this.layoutSteps = layoutSteps;
    this.stepsTarget = stepsTarget;
    this.stepsValue = stepsValue;
    this.titleCalorie = titleCalorie;
    this.titleExerciseDuration = titleExerciseDuration;
    this.titleSteps = titleSteps;
    this.tvStepsRankEntry = tvStepsRankEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as healthFunctionContainer.
    return rootView;
  }

  @NonNull
  public static ViewComponentFillMultiplePiecesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentFillMultiplePiecesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching here would make inflate return the parent,
    // which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.view_component_fill_multiple_pieces, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentFillMultiplePiecesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block at once, so later lookups never run and id keeps the failed one.
    missingId: {
      id = R.id.calorie_target;
      // findChildViewById is generic, so the result is cast to the local's declared type here; a
      // view of the wrong class throws ClassCastException rather than breaking out.
      TextView calorieTarget = ViewBindings.findChildViewById(rootView, id);
      if (calorieTarget == null) {
        break missingId;
      }

      id = R.id.calorie_value;
      TextView calorieValue = ViewBindings.findChildViewById(rootView, id);
      if (calorieValue == null) {
        break missingId;
      }

      id = R.id.divider_health_insight;
      // A View local accepts any widget, so only a missing id can fail this step.
      View dividerHealthInsight = ViewBindings.findChildViewById(rootView, id);
      if (dividerHealthInsight == null) {
        break missingId;
      }

      id = R.id.exercise_duration_target;
      TextView exerciseDurationTarget = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationTarget == null) {
        break missingId;
      }

      id = R.id.exercise_duration_value;
      TextView exerciseDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationValue == null) {
        break missingId;
      }

      id = R.id.fl_steps_rank_entry;
      LinearLayout flStepsRankEntry = ViewBindings.findChildViewById(rootView, id);
      if (flStepsRankEntry == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, and no id is recorded. A root that is
      // not a ConstraintLayout therefore fails here with ClassCastException before any later
      // lookup runs.
      ConstraintLayout healthFunctionContainer = (ConstraintLayout) rootView;

      id = R.id.icon_calorie;
      ImageView iconCalorie = ViewBindings.findChildViewById(rootView, id);
      if (iconCalorie == null) {
        break missingId;
      }

      id = R.id.icon_exercise_duration;
      ImageView iconExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (iconExerciseDuration == null) {
        break missingId;
      }

      id = R.id.icon_health_insight;
      ImageView iconHealthInsight = ViewBindings.findChildViewById(rootView, id);
      if (iconHealthInsight == null) {
        break missingId;
      }

      id = R.id.icon_steps;
      ImageView iconSteps = ViewBindings.findChildViewById(rootView, id);
      if (iconSteps == null) {
        break missingId;
      }

      id = R.id.iv_steps_rank_icon;
      ImageView ivStepsRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStepsRankIcon == null) {
        break missingId;
      }

      id = R.id.layout_calorie;
      LinearLayout layoutCalorie = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalorie == null) {
        break missingId;
      }

      id = R.id.layout_exercise_duration;
      LinearLayout layoutExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutExerciseDuration == null) {
        break missingId;
      }

      id = R.id.layout_health_insight;
      LinearLayout layoutHealthInsight = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthInsight == null) {
        break missingId;
      }

      id = R.id.layout_steps;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      // Lookups continue in name order; with steps_target and title_steps both absent,
      // steps_target is reached first and reported.
      id = R.id.steps_target;
      TextView stepsTarget = ViewBindings.findChildViewById(rootView, id);
      if (stepsTarget == null) {
        break missingId;
      }

      id = R.id.steps_value;
      TextView stepsValue = ViewBindings.findChildViewById(rootView, id);
      if (stepsValue == null) {
        break missingId;
      }

      id = R.id.title_calorie;
      TextView titleCalorie = ViewBindings.findChildViewById(rootView, id);
      if (titleCalorie == null) {
        break missingId;
      }

      id = R.id.title_exercise_duration;
      TextView titleExerciseDuration = ViewBindings.findChildViewById(rootView, id);
      if (titleExerciseDuration == null) {
        break missingId;
      }

      id = R.id.title_steps;
      TextView titleSteps = ViewBindings.findChildViewById(rootView, id);
      if (titleSteps == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one ids were found.
      id = R.id.tv_steps_rank_entry;
      TextView tvStepsRankEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvStepsRankEntry == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside healthFunctionContainer, so both fields
      // refer to the same view.
      return new ViewComponentFillMultiplePiecesBinding((ConstraintLayout) rootView, calorieTarget,
          calorieValue, dividerHealthInsight, exerciseDurationTarget, exerciseDurationValue,
          flStepsRankEntry, healthFunctionContainer, iconCalorie, iconExerciseDuration,
          iconHealthInsight, iconSteps, ivStepsRankIcon, layoutCalorie, layoutExerciseDuration,
          layoutHealthInsight, layoutSteps, stepsTarget, stepsValue, titleCalorie,
          titleExerciseDuration, titleSteps, tvStepsRankEntry);
    }
    // getResourceName expands the stored integer id into its package:type/entry name for the
    // message. A missing calorie_target, as the first lookup, would be named before any other gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
