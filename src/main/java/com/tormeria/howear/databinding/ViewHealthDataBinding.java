/*
 * Binds the child views of the view_health_data layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind directly on a root inflated elsewhere. bind looks up all eighteen
 * child views by ID in a fixed order. It calls the private constructor only when every lookup
 * succeeds; the first missing ID stops it with a NullPointerException that names that ID. The
 * instance holds no state beyond these view references and the FrameLayout root.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewHealthDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout, so binding fails with
   * ClassCastException if the layout's root is any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCalories;

  @NonNull
  public final AppCompatImageView ivAdd;

  /**
   * Despite the prefix shared with ivAdd and ivDel, ivData and ivEmpty are LinearLayoutCompat
   * containers, not image views.
   */
  @NonNull
  public final LinearLayoutCompat ivData;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayoutCompat ivEmpty;

  @NonNull
  public final TextView textViewCalories;

  /**
   * Calories, duration, sessions and steps each have a Goal, GoalEmpty and Value text view,
   * declared in the same order that bind looks them up.
   */
  @NonNull
  public final TextView textViewCaloriesGoal;

  @NonNull
  public final TextView textViewCaloriesGoalEmpty;

  @NonNull
  public final TextView textViewCaloriesValue;

  @NonNull
  public final TextView textViewDurationGoal;

  @NonNull
  public final TextView textViewDurationGoalEmpty;

  @NonNull
  public final TextView textViewDurationValue;

  @NonNull
  public final TextView textViewSessionsGoal;

  @NonNull
  public final TextView textViewSessionsGoalEmpty;

  @NonNull
  public final TextView textViewSessionsValue;

  @NonNull
  public final TextView textViewStepsGoal;

  @NonNull
  public final TextView textViewStepsGoalEmpty;

  @NonNull
  public final TextView textViewStepsValue;

  private ViewHealthDataBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewCalories, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayoutCompat ivData, @NonNull AppCompatImageView ivDel,
      @NonNull LinearLayoutCompat ivEmpty, @NonNull TextView textViewCalories,
      @NonNull TextView textViewCaloriesGoal, @NonNull TextView textViewCaloriesGoalEmpty,
      @NonNull TextView textViewCaloriesValue, @NonNull TextView textViewDurationGoal,
      @NonNull TextView textViewDurationGoalEmpty, @NonNull TextView textViewDurationValue,
      @NonNull TextView textViewSessionsGoal, @NonNull TextView textViewSessionsGoalEmpty,
      @NonNull TextView textViewSessionsValue, @NonNull TextView textViewStepsGoal,
      @NonNull TextView textViewStepsGoalEmpty, @NonNull TextView textViewStepsValue) {
    this.rootView = rootView;
    this.imageViewCalories = imageViewCalories;
    this.ivAdd = ivAdd;
    this.ivData = ivData;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.textViewCalories = textViewCalories;
    this.textViewCaloriesGoal = textViewCaloriesGoal;
    this.textViewCaloriesGoalEmpty = textViewCaloriesGoalEmpty;
    this.textViewCaloriesValue = textViewCaloriesValue;
    this.textViewDurationGoal = textViewDurationGoal;
    this.textViewDurationGoalEmpty = textViewDurationGoalEmpty;
    this.textViewDurationValue = textViewDurationValue;
    this.textViewSessionsGoal = textViewSessionsGoal;
    this.textViewSessionsGoalEmpty = textViewSessionsGoalEmpty;
    this.textViewSessionsValue = textViewSessionsValue;
    this.textViewStepsGoal = textViewStepsGoal;
    this.textViewStepsGoalEmpty = textViewStepsGoalEmpty;
    this.textViewStepsValue = textViewStepsValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while the
    // lines below do the attaching. A non-null parent is therefore required whenever
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_health_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same bind path as views inflated elsewhere, so both routes get the same
    // missing-ID check.
    return bind(root);
  }

  @NonNull
  public static ViewHealthDataBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the block cannot end
    // normally because its last statement returns.
    missingId: {
      id = R.id.imageView_calories;
      // Searches the views under rootView for this ID; null means the inflated layout has no view
      // with it.
      ImageView imageViewCalories = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCalories == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_data;
      LinearLayoutCompat ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      LinearLayoutCompat ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.textView_calories;
      TextView textViewCalories = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalories == null) {
        break missingId;
      }

      id = R.id.textView_calories_goal;
      TextView textViewCaloriesGoal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaloriesGoal == null) {
        break missingId;
      }

      id = R.id.textView_calories_goal_empty;
      TextView textViewCaloriesGoalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaloriesGoalEmpty == null) {
        break missingId;
      }

      id = R.id.textView_calories_value;
      TextView textViewCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaloriesValue == null) {
        break missingId;
      }

      id = R.id.textView_duration_goal;
      TextView textViewDurationGoal = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationGoal == null) {
        break missingId;
      }

      id = R.id.textView_duration_goal_empty;
      TextView textViewDurationGoalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationGoalEmpty == null) {
        break missingId;
      }

      id = R.id.textView_duration_value;
      TextView textViewDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationValue == null) {
        break missingId;
      }

      id = R.id.textView_sessions_goal;
      TextView textViewSessionsGoal = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionsGoal == null) {
        break missingId;
      }

      id = R.id.textView_sessions_goal_empty;
      TextView textViewSessionsGoalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionsGoalEmpty == null) {
        break missingId;
      }

      id = R.id.textView_sessions_value;
      TextView textViewSessionsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionsValue == null) {
        break missingId;
      }

      id = R.id.textView_steps_goal;
      TextView textViewStepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsGoal == null) {
        break missingId;
      }

      id = R.id.textView_steps_goal_empty;
      TextView textViewStepsGoalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsGoalEmpty == null) {
        break missingId;
      }

      id = R.id.textView_steps_value;
      TextView textViewStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their views; the cast needs the root to be a
      // FrameLayout.
      return new ViewHealthDataBinding((FrameLayout) rootView, imageViewCalories, ivAdd, ivData,
          ivDel, ivEmpty, textViewCalories, textViewCaloriesGoal, textViewCaloriesGoalEmpty,
          textViewCaloriesValue, textViewDurationGoal, textViewDurationGoalEmpty,
          textViewDurationValue, textViewSessionsGoal, textViewSessionsGoalEmpty,
          textViewSessionsValue, textViewStepsGoal, textViewStepsGoalEmpty, textViewStepsValue);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if iv_del is absent, the lookups for imageView_calories, iv_add and iv_data
    // succeed, id is R.id.iv_del at the break, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
