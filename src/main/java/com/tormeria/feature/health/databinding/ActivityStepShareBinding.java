/*
 * Holds typed references to the fourteen required views of the activity_step_share layout,
 * including a ConstraintLayout and several image, text and layout views. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each child by id in the order of the
 * constructor's parameters and builds the binding, whose fields are all final and non-null. The
 * first absent view makes bind throw a NullPointerException that names its resource id, so a
 * partly resolved binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityStepShareBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayoutCompat and read through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView calorieTv;

  @NonNull
  public final AppCompatTextView distanceTv;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayoutCompat llBg;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final AppCompatTextView stepTv;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final LinearLayoutCompat valueLayout;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, in the same
   * order as its lookups.
   */
  private ActivityStepShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView calorieTv, @NonNull AppCompatTextView distanceTv,
      @NonNull AppCompatTextView distanceUnit, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivBg, @NonNull LinearLayoutCompat llBg,
      @NonNull AppCompatImageView logo, @NonNull MyTitleBar mTopBar, @NonNull AppCompatTextView name,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout shareLayout,
      @NonNull AppCompatTextView stepTv, @NonNull AppCompatTextView time,
      @NonNull LinearLayoutCompat valueLayout) {
    this.rootView = rootView;
    this.calorieTv = calorieTv;
    this.distanceTv = distanceTv;
    this.distanceUnit = distanceUnit;
    this.icon = icon;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.logo = logo;
    this.mTopBar = mTopBar;
    this.name = name;
    this.recyclerview = recyclerview;
    this.shareLayout = shareLayout;
    this.stepTv = stepTv;
    this.time = time;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so nothing is attached and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root instead of the
    // parent, which bind needs; the parent only provides layout params, and addView attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.activity_step_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Snake_case ids become camelCase fields, for example R.id.calorie_tv becomes calorieTv. If
    // the first six views are found but logo is missing, id holds R.id.logo when the break runs,
    // and the eight remaining lookups are skipped.
    missingId: {
      id = R.id.calorie_tv;
      AppCompatTextView calorieTv = ViewBindings.findChildViewById(rootView, id);
      if (calorieTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      AppCompatTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      AppCompatTextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayoutCompat llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The id recyclerview and the field recyclerview are both all lowercase, unlike
      // mRecyclerView in the step layout, so each name is looked up exactly as written.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.step_tv;
      AppCompatTextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayoutCompat valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the cast fails with ClassCastException unless
      // the layout's root is a LinearLayoutCompat.
      return new ActivityStepShareBinding((LinearLayoutCompat) rootView, calorieTv, distanceTv,
          distanceUnit, icon, ivBg, llBg, logo, mTopBar, name, recyclerview, shareLayout, stepTv,
          time, valueLayout);
    }
    // getResourceName gives the package:type/entry name, so the message ends in id/logo for the
    // example above instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
