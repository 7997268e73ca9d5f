/*
 * Binds the views of the fragment_active_time layout to typed final fields, so callers reach each
 * child without their own findViewById calls. Callers either call one of the inflate overloads,
 * which build the view tree and pass it to bind, or call bind on a tree they already inflated.
 * bind looks up every child id in a fixed order and builds an instance only when all of them are
 * found; otherwise it throws an exception naming the first id that was not found. An instance
 * keeps only the view references captured at construction and never looks them up again.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.commonui.view.ArcHalfProcessView;
import com.tormeria.feature.health.R;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot(); every public
 * field is final and is set once, by the private constructor.
 */
public final class FragmentActiveTimeBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to LinearLayoutCompat only after every child is
   * found, so a root of another type fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView activeTimeGoal;

  @NonNull
  public final LinearLayoutCompat allAvgLayout;

  @NonNull
  public final TextView avgActiveTime;

  @NonNull
  public final LinearLayoutCompat avgActiveTimeLayout;

  @NonNull
  public final LinearLayoutCompat goalLayout;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Both this chart and the progress view below are custom view classes, so the layout must
   * declare exactly these classes under these ids or the typed lookup in bind fails.
   */
  @NonNull
  public final IndicatorBarChart mNormalBarChart;

  @NonNull
  public final ArcHalfProcessView progress;

  @NonNull
  public final View spaceView;

  @NonNull
  public final AppCompatTextView targetProgress;

  @NonNull
  public final AppCompatTextView targetProgressDesc;

  @NonNull
  public final ConstraintLayout targetProgressLayout;

  @NonNull
  public final AppCompatTextView targetProgressStart;

  @NonNull
  public final AppCompatTextView targetProgressTitle;

  @NonNull
  public final AppCompatTextView targetProgressUnit;

  @NonNull
  public final TextView totalActiveTime;

  @NonNull
  public final LinearLayoutCompat totalActiveTimeLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private FragmentActiveTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView activeTimeGoal, @NonNull LinearLayoutCompat allAvgLayout,
      @NonNull TextView avgActiveTime, @NonNull LinearLayoutCompat avgActiveTimeLayout,
      @NonNull LinearLayoutCompat goalLayout, @NonNull ImageView ivLast, @NonNull ImageView ivRight,
      @NonNull View line, @NonNull View line2, @NonNull IndicatorBarChart mNormalBarChart,
      @NonNull ArcHalfProcessView progress, @NonNull View spaceView,
      @NonNull AppCompatTextView targetProgress, @NonNull AppCompatTextView targetProgressDesc,
      @NonNull ConstraintLayout targetProgressLayout,
      @NonNull AppCompatTextView targetProgressStart,
      @NonNull AppCompatTextView targetProgressTitle, @NonNull AppCompatTextView targetProgressUnit,
      @NonNull TextView totalActiveTime, @NonNull LinearLayoutCompat totalActiveTimeLayout,
      @NonNull TextView tvDay, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.activeTimeGoal = activeTimeGoal;
    this.allAvgLayout = allAvgLayout;
    this.avgActiveTime = avgActiveTime;
    this.avgActiveTimeLayout = avgActiveTimeLayout;
    this.goalLayout = goalLayout;
    this.ivLast = ivLast;
    this.ivRight = ivRight;
    this.line = line;
    this.line2 = line2;
    this.mNormalBarChart = mNormalBarChart;
    this.progress = progress;
    this.spaceView = spaceView;
    this.targetProgress = targetProgress;
    this.targetProgressDesc = targetProgressDesc;
    this.targetProgressLayout = targetProgressLayout;
    this.targetProgressStart = targetProgressStart;
    this.targetProgressTitle = targetProgressTitle;
    this.targetProgressUnit = targetProgressUnit;
    this.totalActiveTime = totalActiveTime;
    this.totalActiveTimeLayout = totalActiveTimeLayout;
    this.tvDay = tvDay;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that was bound; calling it again neither inflates nor looks anything up.
    return rootView;
  }

  @NonNull
  public static FragmentActiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into
    // LayoutParams, so a caller that adds the root to a container later must supply its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach, so the inflater
    // returns the layout root itself instead of the parent; a non-null parent still provides the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_active_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a tree passed to bind by a caller.
    return bind(root);
  }

  @NonNull
  public static FragmentActiveTimeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id and ends in the exception below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed; the
    // path where every view is found returns from inside this block and never reaches the code
    // after it.
    missingId: {
      id = R.id.active_time_goal;
      // The generic result is cast to the declared type at this assignment, so a view that has
      // this id but a different class throws ClassCastException here instead of breaking out.
      TextView activeTimeGoal = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeGoal == null) {
        break missingId;
      }

      id = R.id.all_avg_layout;
      LinearLayoutCompat allAvgLayout = ViewBindings.findChildViewById(rootView, id);
      if (allAvgLayout == null) {
        break missingId;
      }

      id = R.id.avg__active_time;
      TextView avgActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (avgActiveTime == null) {
        break missingId;
      }

      id = R.id.avg_active_time_layout;
      LinearLayoutCompat avgActiveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (avgActiveTimeLayout == null) {
        break missingId;
      }

      id = R.id.goal_layout;
      LinearLayoutCompat goalLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalLayout == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // For example, if every earlier id is present but R.id.line is not, the block exits with id
      // equal to R.id.line, and the later ids, line2 through tvTime, are never looked up.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mNormalBarChart;
      IndicatorBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
      if (mNormalBarChart == null) {
        break missingId;
      }

      id = R.id.progress;
      ArcHalfProcessView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.target_progress;
      AppCompatTextView targetProgress = ViewBindings.findChildViewById(rootView, id);
      if (targetProgress == null) {
        break missingId;
      }

      id = R.id.target_progress_desc;
      AppCompatTextView targetProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressDesc == null) {
        break missingId;
      }

      id = R.id.target_progress_layout;
      ConstraintLayout targetProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressLayout == null) {
        break missingId;
      }

      id = R.id.target_progress_start;
      AppCompatTextView targetProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressStart == null) {
        break missingId;
      }

      id = R.id.target_progress_title;
      AppCompatTextView targetProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressTitle == null) {
        break missingId;
      }

      id = R.id.target_progress_unit;
      AppCompatTextView targetProgressUnit = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressUnit == null) {
        break missingId;
      }

      id = R.id.total_active_time;
      TextView totalActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (totalActiveTime == null) {
        break missingId;
      }

      id = R.id.total_active_time_layout;
      LinearLayoutCompat totalActiveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalActiveTimeLayout == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-three child lookups returned a view.
      return new FragmentActiveTimeBinding((LinearLayoutCompat) rootView, activeTimeGoal,
          allAvgLayout, avgActiveTime, avgActiveTimeLayout, goalLayout, ivLast, ivRight, line, line2,
          mNormalBarChart, progress, spaceView, targetProgress, targetProgressDesc,
          targetProgressLayout, targetProgressStart, targetProgressTitle, targetProgressUnit,
          totalActiveTime, totalActiveTimeLayout, tvDay, tvStatus, tvTime);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it cannot tell it apart from any other
    // NullPointerException except by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
