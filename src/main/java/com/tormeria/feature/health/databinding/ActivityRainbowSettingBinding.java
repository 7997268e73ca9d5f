/*
 * Wraps the view tree of R.layout.activity_rainbow_setting in an object whose final fields point
 * straight at seventeen of its child views, so callers can skip repeated findViewById lookups.
 * Either inflate overload builds the tree and hands the root to bind. bind resolves every child by
 * id and throws a NullPointerException naming the first absent one. Only then does it call the
 * private constructor. Callers that already hold an inflated root of this layout can call bind
 * directly instead of inflating again.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityRainbowSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private so callers reach it only through getRoot,
   * which returns it typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The public fields are final and assigned once in the constructor, and bind never passes null,
   * so each one stays non-null for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView activeArrow;

  @NonNull
  public final AppCompatImageView countArrow;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final AppCompatImageView ivKcalArrow;

  @NonNull
  public final AppCompatImageView ivStrengthArrow;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ConstraintLayout stepLayout;

  @NonNull
  public final ConstraintLayout strengthLayout;

  /**
   * The text views come in title and value pairs for count, kcal, step and strength. Each one is a
   * separate required lookup in bind, so any one of the eight ids being absent from the inflated
   * tree makes bind throw.
   */
  @NonNull
  public final AppCompatTextView tvCountTitle;

  @NonNull
  public final AppCompatTextView tvCountValue;

  @NonNull
  public final AppCompatTextView tvKcalTitle;

  @NonNull
  public final AppCompatTextView tvKcalValue;

  @NonNull
  public final AppCompatTextView tvStepTitle;

  @NonNull
  public final AppCompatTextView tvStepValue;

  @NonNull
  public final AppCompatTextView tvStrengthTitle;

  @NonNull
  public final AppCompatTextView tvStrengthValue;

  @NonNull
  public final ConstraintLayout walkLayout;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * null-checked. The argument order must match the call in bind: many parameters share a type, so
   * a swap would still compile and silently bind the wrong view.
   */
  private ActivityRainbowSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView activeArrow, @NonNull AppCompatImageView countArrow,
      @NonNull ConstraintLayout countLayout, @NonNull AppCompatImageView ivKcalArrow,
      @NonNull AppCompatImageView ivStrengthArrow, @NonNull MyTitleBar mTopBar,
      @NonNull ConstraintLayout stepLayout, @NonNull ConstraintLayout strengthLayout,
      @NonNull AppCompatTextView tvCountTitle, @NonNull AppCompatTextView tvCountValue,
      @NonNull AppCompatTextView tvKcalTitle, @NonNull AppCompatTextView tvKcalValue,
      @NonNull AppCompatTextView tvStepTitle, @NonNull AppCompatTextView tvStepValue,
      @NonNull AppCompatTextView tvStrengthTitle, @NonNull AppCompatTextView tvStrengthValue,
      @NonNull ConstraintLayout walkLayout) {
    this.rootView = rootView;
    this.activeArrow = activeArrow;
    this.countArrow = countArrow;
    this.countLayout = countLayout;
    this.ivKcalArrow = ivKcalArrow;
    this.ivStrengthArrow = ivStrengthArrow;
    this.mTopBar = mTopBar;
    this.stepLayout = stepLayout;
    this.strengthLayout = strengthLayout;
    this.tvCountTitle = tvCountTitle;
    this.tvCountValue = tvCountValue;
    this.tvKcalTitle = tvKcalTitle;
    this.tvKcalValue = tvKcalValue;
    this.tvStepTitle = tvStepTitle;
    this.tvStepValue = tvStepValue;
    this.tvStrengthTitle = tvStrengthTitle;
    this.tvStrengthValue = tvStrengthValue;
    this.walkLayout = walkLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRainbowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent. The root takes no layout params from a parent and is
    // attached nowhere, so the caller must add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRainbowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The parent
    // is used only to build layout params for the root. The explicit addView below does the
    // attaching, so the view handed to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_rainbow_setting, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    // The root is added before bind runs, so if bind throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRainbowSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.active_arrow;
      AppCompatImageView activeArrow = ViewBindings.findChildViewById(rootView, id);
      if (activeArrow == null) {
        break missingId;
      }

      id = R.id.count_arrow;
      AppCompatImageView countArrow = ViewBindings.findChildViewById(rootView, id);
      if (countArrow == null) {
        break missingId;
      }

      id = R.id.count_layout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.iv_kcal_arrow;
      AppCompatImageView ivKcalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKcalArrow == null) {
        break missingId;
      }

      id = R.id.iv_strength_arrow;
      AppCompatImageView ivStrengthArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStrengthArrow == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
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

      id = R.id.tv_count_title;
      AppCompatTextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      AppCompatTextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tv_kcal_title;
      AppCompatTextView tvKcalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalTitle == null) {
        break missingId;
      }

      id = R.id.tv_kcal_value;
      AppCompatTextView tvKcalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalValue == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      AppCompatTextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      AppCompatTextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_strength_title;
      AppCompatTextView tvStrengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthTitle == null) {
        break missingId;
      }

      id = R.id.tv_strength_value;
      AppCompatTextView tvStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthValue == null) {
        break missingId;
      }

      id = R.id.walk_layout;
      ConstraintLayout walkLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast assumes the root is a
      // LinearLayoutCompat; a root of any other type throws ClassCastException here even though
      // every child was found.
      return new ActivityRainbowSettingBinding((LinearLayoutCompat) rootView, activeArrow,
          countArrow, countLayout, ivKcalArrow, ivStrengthArrow, mTopBar, stepLayout,
          strengthLayout, tvCountTitle, tvCountValue, tvKcalTitle, tvKcalValue, tvStepTitle,
          tvStepValue, tvStrengthTitle, tvStrengthValue, walkLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name. A missing
    // walk_layout therefore yields a message ending in :id/walk_layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the nullness the @NonNull fields promise. No binding is ever
    // returned with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
