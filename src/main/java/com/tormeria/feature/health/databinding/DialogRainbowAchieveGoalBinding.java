/*
 * Binds dialog_rainbow_achieve_goal, whose ConstraintLayout root holds a RainbowRingView, a Lottie
 * animation, close and save views, and text views for a value, its unit, a title and three target
 * descriptions. inflate turns the layout into views and hands the root to bind. bind looks up
 * fourteen children in a fixed order, stops at the first missing one with an exception, and
 * otherwise passes all of them to the private constructor. Nested containers such as
 * contentLayout, contentLl, rainbowLayout and rainbowStepLayout are exposed alongside the views
 * they hold. Callers work on these fields directly and show getRoot().
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.view.RainbowRingView;
import com.tormeria.feature.health.R;

/**
 * A holder only exists once bind has found all fourteen children, so each field can be used
 * without a null check.
 */
public final class DialogRainbowAchieveGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final AppCompatTextView contentUnit;

  @NonNull
  public final LottieAnimationView ivPlayAnimation;

  /**
   * rainbowLayout and rainbowStepLayout are ConstraintLayouts inside the tree, distinct from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rainbowLayout;

  @NonNull
  public final ConstraintLayout rainbowStepLayout;

  /**
   * Only located by bind; this class sets no values on the ring.
   */
  @NonNull
  public final RainbowRingView rainbowView;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView targetActiveTimeDesc;

  @NonNull
  public final AppCompatTextView targetDurationDesc;

  @NonNull
  public final AppCompatTextView targetKcalDesc;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters must stay in the same order as the call in bind; seven are AppCompatTextView, so
   * swapping two of those still compiles but wires each field to the wrong view.
   */
  private DialogRainbowAchieveGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView content,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayoutCompat contentLl,
      @NonNull AppCompatTextView contentUnit, @NonNull LottieAnimationView ivPlayAnimation,
      @NonNull ConstraintLayout rainbowLayout, @NonNull ConstraintLayout rainbowStepLayout,
      @NonNull RainbowRingView rainbowView, @NonNull AppCompatTextView save,
      @NonNull AppCompatTextView targetActiveTimeDesc,
      @NonNull AppCompatTextView targetDurationDesc, @NonNull AppCompatTextView targetKcalDesc,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.contentLayout = contentLayout;
    this.contentLl = contentLl;
    this.contentUnit = contentUnit;
    this.ivPlayAnimation = ivPlayAnimation;
    this.rainbowLayout = rainbowLayout;
    this.rainbowStepLayout = rainbowStepLayout;
    this.rainbowView = rainbowView;
    this.save = save;
    this.targetActiveTimeDesc = targetActiveTimeDesc;
    this.targetDurationDesc = targetDurationDesc;
    this.targetKcalDesc = targetKcalDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static DialogRainbowAchieveGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root, for example
    // as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRainbowAchieveGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rainbow_achieve_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRainbowAchieveGoalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order close, content, contentLayout and onward to title, and this order
      // decides which ID is reported when several are missing.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayoutCompat contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_unit;
      AppCompatTextView contentUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentUnit == null) {
        break missingId;
      }

      id = R.id.iv_play_animation;
      // If a view with this ID exists but is not a LottieAnimationView, the unchecked generic
      // result makes this assignment throw ClassCastException instead of reaching the missing-ID
      // message.
      LottieAnimationView ivPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnimation == null) {
        break missingId;
      }

      id = R.id.rainbow_layout;
      ConstraintLayout rainbowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainbowLayout == null) {
        break missingId;
      }

      id = R.id.rainbow_step_layout;
      ConstraintLayout rainbowStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainbowStepLayout == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      // The same holds here: a view under rainbow_view of another class fails with
      // ClassCastException at this line.
      RainbowRingView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.target_active_time_desc;
      AppCompatTextView targetActiveTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (targetActiveTimeDesc == null) {
        break missingId;
      }

      id = R.id.target_duration_desc;
      AppCompatTextView targetDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (targetDurationDesc == null) {
        break missingId;
      }

      id = R.id.target_kcal_desc;
      AppCompatTextView targetKcalDesc = ViewBindings.findChildViewById(rootView, id);
      if (targetKcalDesc == null) {
        break missingId;
      }

      // title is checked last, so its absence is reported only after all thirteen earlier lookups
      // succeeded.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even though
      // every child was found.
      return new DialogRainbowAchieveGoalBinding((ConstraintLayout) rootView, close, content,
          contentLayout, contentLl, contentUnit, ivPlayAnimation, rainbowLayout, rainbowStepLayout,
          rainbowView, save, targetActiveTimeDesc, targetDurationDesc, targetKcalDesc, title);
    }
    // id holds the ID of the failed lookup; for example, with target_kcal_desc absent but all
    // earlier views present, the message ends in id/target_kcal_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
