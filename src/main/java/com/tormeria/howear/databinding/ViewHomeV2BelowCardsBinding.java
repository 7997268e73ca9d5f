/*
 * Turns the view_home_v2_below_cards layout into typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up thirty-five required child views by ID in a
 * fixed order and passes them, with the root, to the private constructor. Every reference is final
 * and set once, so an instance that exists guarantees every view was found, and the class keeps no
 * other state. A missing ID stops bind with a NullPointerException naming the first absent view,
 * and a view or root of an unexpected class fails with ClassCastException. Callers read the public
 * fields directly and use getRoot to place the tree.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;
import com.tormeria.howear.view.home.device.view.HomeV2DietArcView;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * for the life of the object and points into the one tree returned by getRoot.
 */
public final class ViewHomeV2BelowCardsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to LinearLayout, so a layout
   * whose top element is another class fails at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardDiet;

  @NonNull
  public final LinearLayout cardFunctionBoard;

  @NonNull
  public final LinearLayout cardFunctionEmpty;

  @NonNull
  public final LinearLayout cardHealthBoard;

  @NonNull
  public final ConstraintLayout cardSleep;

  @NonNull
  public final FrameLayout flCombinedFunctionItems;

  @NonNull
  public final FrameLayout flDietArc;

  @NonNull
  public final FrameLayout flFunctionItems;

  @NonNull
  public final HorizontalScrollView hsvHealthMetrics;

  @NonNull
  public final ImageView ivBoardFunction;

  @NonNull
  public final ImageView ivBoardHealth;

  @NonNull
  public final ImageView ivDietFlame;

  @NonNull
  public final ImageView ivSleepDelta;

  @NonNull
  public final ImageView ivSleepMoon;

  @NonNull
  public final LinearLayout llBoardSwitch;

  @NonNull
  public final LinearLayout llCombinedFunctionEmpty;

  @NonNull
  public final LinearLayout llHealthMetrics;

  @NonNull
  public final LinearLayout llSleepDelta;

  @NonNull
  public final LinearLayout llSleepValue;

  @NonNull
  public final TextView tvBoardTitle;

  @NonNull
  public final TextView tvDietGoal;

  @NonNull
  public final TextView tvDietIntakeLabel;

  @NonNull
  public final TextView tvDietRemain;

  @NonNull
  public final TextView tvDietTitle;

  @NonNull
  public final TextView tvFunctionMore;

  @NonNull
  public final TextView tvHealthMore;

  @NonNull
  public final TextView tvHealthSync;

  @NonNull
  public final TextView tvSleepDelta;

  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepHourUnit;

  /**
   * Typed LinearLayout although the tv prefix matches the TextView fields; the element with ID
   * tv_sleep_input must be a LinearLayout or the assignment in bind throws ClassCastException, and
   * callers get no TextView methods on it.
   */
  @NonNull
  public final LinearLayout tvSleepInput;

  @NonNull
  public final TextView tvSleepMinute;

  @NonNull
  public final TextView tvSleepMinuteUnit;

  @NonNull
  public final TextView tvSleepTitle;

  /**
   * The only custom view class here; the element under v_diet_arc must be a HomeV2DietArcView or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final HomeV2DietArcView vDietArc;

  /**
   * Private, so bind is the sole caller and has checked every argument for null first. Arguments
   * are positional and long runs share a type (three FrameLayouts, many TextViews), so adding or
   * reordering a view means keeping the parameter, the field, the lookup and the argument in the
   * new call in the same order; a swap still compiles but wires the wrong view.
   */
  private ViewHomeV2BelowCardsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardDiet, @NonNull LinearLayout cardFunctionBoard,
      @NonNull LinearLayout cardFunctionEmpty, @NonNull LinearLayout cardHealthBoard,
      @NonNull ConstraintLayout cardSleep, @NonNull FrameLayout flCombinedFunctionItems,
      @NonNull FrameLayout flDietArc, @NonNull FrameLayout flFunctionItems,
      @NonNull HorizontalScrollView hsvHealthMetrics, @NonNull ImageView ivBoardFunction,
      @NonNull ImageView ivBoardHealth, @NonNull ImageView ivDietFlame,
      @NonNull ImageView ivSleepDelta, @NonNull ImageView ivSleepMoon,
      @NonNull LinearLayout llBoardSwitch, @NonNull LinearLayout llCombinedFunctionEmpty,
      @NonNull LinearLayout llHealthMetrics, @NonNull LinearLayout llSleepDelta,
      @NonNull LinearLayout llSleepValue, @NonNull TextView tvBoardTitle,
      @NonNull TextView tvDietGoal, @NonNull TextView tvDietIntakeLabel,
      @NonNull TextView tvDietRemain, @NonNull TextView tvDietTitle, @NonNull TextView tvFunctionMore,
      @NonNull TextView tvHealthMore, @NonNull TextView tvHealthSync, @NonNull TextView tvSleepDelta,
      @NonNull TextView tvSleepHour, @NonNull TextView tvSleepHourUnit,
      @NonNull LinearLayout tvSleepInput, @NonNull TextView tvSleepMinute,
      @NonNull TextView tvSleepMinuteUnit, @NonNull TextView tvSleepTitle,
      @NonNull HomeV2DietArcView vDietArc) {
    this.rootView = rootView;
    this.cardDiet = cardDiet;
    this.cardFunctionBoard = cardFunctionBoard;
    this.cardFunctionEmpty = cardFunctionEmpty;
    this.cardHealthBoard = cardHealthBoard;
    this.cardSleep = cardSleep;
    this.flCombinedFunctionItems = flCombinedFunctionItems;
    this.flDietArc = flDietArc;
    this.flFunctionItems = flFunctionItems;
    this.hsvHealthMetrics = hsvHealthMetrics;
    this.ivBoardFunction = ivBoardFunction;
    this.ivBoardHealth = ivBoardHealth;
    this.ivDietFlame = ivDietFlame;
    this.ivSleepDelta = ivSleepDelta;
    this.ivSleepMoon = ivSleepMoon;
    this.llBoardSwitch = llBoardSwitch;
    this.llCombinedFunctionEmpty = llCombinedFunctionEmpty;
    this.llHealthMetrics = llHealthMetrics;
    this.llSleepDelta = llSleepDelta;
    this.llSleepValue = llSleepValue;
    this.tvBoardTitle = tvBoardTitle;
    this.tvDietGoal = tvDietGoal;
    this.tvDietIntakeLabel = tvDietIntakeLabel;
    this.tvDietRemain = tvDietRemain;
    this.tvDietTitle = tvDietTitle;
    this.tvFunctionMore = tvFunctionMore;
    this.tvHealthMore = tvHealthMore;
    this.tvHealthSync = tvHealthSync;
    this.tvSleepDelta = tvSleepDelta;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepHourUnit = tvSleepHourUnit;
    this.tvSleepInput = tvSleepInput;
    this.tvSleepMinute = tvSleepMinute;
    this.tvSleepMinuteUnit = tvSleepMinuteUnit;
    this.tvSleepTitle = tvSleepTitle;
    this.vDietArc = vDietArc;
  }

  /**
   * Returns the same view passed to bind, narrowed to LinearLayout from ViewBinding's View return
   * type; after a detached inflate the caller adds this to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeV2BelowCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false the root stays detached, and the inflater gives
    // it no parent-derived layout params; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeV2BelowCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted: the parent still lets the inflater
    // create matching layout params, and the call then returns the layout root itself rather than
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.view_home_v2_below_cards, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the add, so if a required view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Works on any tree carrying these IDs, not only one made by inflate.
   * ViewBindings.findChildViewById searches the children of rootView, so a root that is not a
   * ViewGroup yields null for every lookup and fails on the first ID, card_diet.
   */
  @NonNull
  public static ViewHomeV2BelowCardsBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, leaves the block with its ID in id.
    int id;
    // Each failed check jumps past the block to the shared error path; only the return at the end
    // leaves the method normally, so no partly filled binding can escape.
    missingId: {
      // IDs are checked in alphabetical order, matching the field order, so with several views
      // absent the message names the earliest: if card_diet exists but card_function_board and
      // card_sleep do not, id still holds R.id.card_function_board when the block exits.
      id = R.id.card_diet;
      // findChildViewById is generic, so the local's declared type fixes the expected class; a
      // view of another class under this ID throws ClassCastException on this assignment instead
      // of being reported as missing.
      ConstraintLayout cardDiet = ViewBindings.findChildViewById(rootView, id);
      if (cardDiet == null) {
        break missingId;
      }

      id = R.id.card_function_board;
      LinearLayout cardFunctionBoard = ViewBindings.findChildViewById(rootView, id);
      if (cardFunctionBoard == null) {
        break missingId;
      }

      id = R.id.card_function_empty;
      LinearLayout cardFunctionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardFunctionEmpty == null) {
        break missingId;
      }

      id = R.id.card_health_board;
      LinearLayout cardHealthBoard = ViewBindings.findChildViewById(rootView, id);
      if (cardHealthBoard == null) {
        break missingId;
      }

      id = R.id.card_sleep;
      ConstraintLayout cardSleep = ViewBindings.findChildViewById(rootView, id);
      if (cardSleep == null) {
        break missingId;
      }

      id = R.id.fl_combined_function_items;
      FrameLayout flCombinedFunctionItems = ViewBindings.findChildViewById(rootView, id);
      if (flCombinedFunctionItems == null) {
        break missingId;
      }

      id = R.id.fl_diet_arc;
      FrameLayout flDietArc = ViewBindings.findChildViewById(rootView, id);
      if (flDietArc == null) {
        break missingId;
      }

      id = R.id.fl_function_items;
      FrameLayout flFunctionItems = ViewBindings.findChildViewById(rootView, id);
      if (flFunctionItems == null) {
        break missingId;
      }

      id = R.id.hsv_health_metrics;
      HorizontalScrollView hsvHealthMetrics = ViewBindings.findChildViewById(rootView, id);
      if (hsvHealthMetrics == null) {
        break missingId;
      }

      id = R.id.iv_board_function;
      ImageView ivBoardFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivBoardFunction == null) {
        break missingId;
      }

      id = R.id.iv_board_health;
      ImageView ivBoardHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivBoardHealth == null) {
        break missingId;
      }

      id = R.id.iv_diet_flame;
      ImageView ivDietFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivDietFlame == null) {
        break missingId;
      }

      id = R.id.iv_sleep_delta;
      ImageView ivSleepDelta = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepDelta == null) {
        break missingId;
      }

      id = R.id.iv_sleep_moon;
      ImageView ivSleepMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepMoon == null) {
        break missingId;
      }

      id = R.id.ll_board_switch;
      LinearLayout llBoardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llBoardSwitch == null) {
        break missingId;
      }

      id = R.id.ll_combined_function_empty;
      LinearLayout llCombinedFunctionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCombinedFunctionEmpty == null) {
        break missingId;
      }

      id = R.id.ll_health_metrics;
      LinearLayout llHealthMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llHealthMetrics == null) {
        break missingId;
      }

      id = R.id.ll_sleep_delta;
      LinearLayout llSleepDelta = ViewBindings.findChildViewById(rootView, id);
      if (llSleepDelta == null) {
        break missingId;
      }

      id = R.id.ll_sleep_value;
      LinearLayout llSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (llSleepValue == null) {
        break missingId;
      }

      id = R.id.tv_board_title;
      TextView tvBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTitle == null) {
        break missingId;
      }

      id = R.id.tv_diet_goal;
      TextView tvDietGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvDietGoal == null) {
        break missingId;
      }

      id = R.id.tv_diet_intake_label;
      TextView tvDietIntakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDietIntakeLabel == null) {
        break missingId;
      }

      id = R.id.tv_diet_remain;
      TextView tvDietRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvDietRemain == null) {
        break missingId;
      }

      id = R.id.tv_diet_title;
      TextView tvDietTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTitle == null) {
        break missingId;
      }

      id = R.id.tv_function_more;
      TextView tvFunctionMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionMore == null) {
        break missingId;
      }

      id = R.id.tv_health_more;
      TextView tvHealthMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMore == null) {
        break missingId;
      }

      id = R.id.tv_health_sync;
      TextView tvHealthSync = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthSync == null) {
        break missingId;
      }

      id = R.id.tv_sleep_delta;
      TextView tvSleepDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDelta == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour_unit;
      TextView tvSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_input;
      LinearLayout tvSleepInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepInput == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute;
      TextView tvSleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinute == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute_unit;
      TextView tvSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_title;
      TextView tvSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found and the block reaches its
      // return.
      id = R.id.v_diet_arc;
      HomeV2DietArcView vDietArc = ViewBindings.findChildViewById(rootView, id);
      if (vDietArc == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root of the wrong class is
      // reported as ClassCastException here, never as a missing ID.
      return new ViewHomeV2BelowCardsBinding((LinearLayout) rootView, cardDiet, cardFunctionBoard,
          cardFunctionEmpty, cardHealthBoard, cardSleep, flCombinedFunctionItems, flDietArc,
          flFunctionItems, hsvHealthMetrics, ivBoardFunction, ivBoardHealth, ivDietFlame,
          ivSleepDelta, ivSleepMoon, llBoardSwitch, llCombinedFunctionEmpty, llHealthMetrics,
          llSleepDelta, llSleepValue, tvBoardTitle, tvDietGoal, tvDietIntakeLabel, tvDietRemain,
          tvDietTitle, tvFunctionMore, tvHealthMore, tvHealthSync, tvSleepDelta, tvSleepHour,
          tvSleepHourUnit, tvSleepInput, tvSleepMinute, tvSleepMinuteUnit, tvSleepTitle, vDietArc);
    }
    // Converts the int kept from the failed step into its resource name in the form
    // package:id/entry, for example ending in id/card_sleep, so the message reads as a layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these IDs therefore crashes at bind time, before any caller touches
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
