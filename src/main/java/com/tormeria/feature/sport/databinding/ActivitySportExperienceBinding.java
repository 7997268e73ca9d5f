/*
 * Binds the sport-experience screen to typed references: a close icon, four numbered image views,
 * four numbered row layouts and two text views. The layout's root is a LinearLayoutCompat. Callers
 * either inflate the layout through one of the two inflate methods or pass an already-inflated
 * root to bind, and both paths end in bind. bind resolves every child id once, then builds a
 * holder whose fields never change. A layout missing any expected id fails inside bind, not later
 * when a field is first used.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

/**
 * The constructor is private and called only from bind, so every public field is set once, to a
 * view found under rootView.
 */
public final class ActivitySportExperienceBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot, which is how code that knows only the
   * ViewBinding interface gets the root view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView runFeelIv1;

  @NonNull
  public final AppCompatImageView runFeelIv2;

  @NonNull
  public final AppCompatImageView runFeelIv3;

  @NonNull
  public final AppCompatImageView runFeelIv4;

  @NonNull
  public final LinearLayoutCompat runFeelLayout1;

  @NonNull
  public final LinearLayoutCompat runFeelLayout2;

  @NonNull
  public final LinearLayoutCompat runFeelLayout3;

  @NonNull
  public final LinearLayoutCompat runFeelLayout4;

  @NonNull
  public final AppCompatTextView sportCount;

  @NonNull
  public final AppCompatTextView sportType;

  private ActivitySportExperienceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView runFeelIv1,
      @NonNull AppCompatImageView runFeelIv2, @NonNull AppCompatImageView runFeelIv3,
      @NonNull AppCompatImageView runFeelIv4, @NonNull LinearLayoutCompat runFeelLayout1,
      @NonNull LinearLayoutCompat runFeelLayout2, @NonNull LinearLayoutCompat runFeelLayout3,
      @NonNull LinearLayoutCompat runFeelLayout4, @NonNull AppCompatTextView sportCount,
      @NonNull AppCompatTextView sportType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.runFeelIv1 = runFeelIv1;
    this.runFeelIv2 = runFeelIv2;
    this.runFeelIv3 = runFeelIv3;
    this.runFeelIv4 = runFeelIv4;
    this.runFeelLayout1 = runFeelLayout1;
    this.runFeelLayout2 = runFeelLayout2;
    this.runFeelLayout3 = runFeelLayout3;
    this.runFeelLayout4 = runFeelLayout4;
    this.sportCount = sportCount;
    this.sportType = sportType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params. Attaching
    // is done by addView below, which means bind sees the same root in both cases. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sport_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportExperienceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the return and
    // landing on the throw below. Lookups run in this fixed order, so if both iv_close and
    // sport_type are absent, only iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches below rootView's children, so the root itself never matches. It
      // returns null when nothing matches instead of throwing, and the null checks rely on that.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.run_feel_iv_1;
      AppCompatImageView runFeelIv1 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv1 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv_2;
      AppCompatImageView runFeelIv2 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv2 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv_3;
      AppCompatImageView runFeelIv3 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv3 == null) {
        break missingId;
      }

      id = R.id.run_feel_iv_4;
      AppCompatImageView runFeelIv4 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelIv4 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout_1;
      LinearLayoutCompat runFeelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout1 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout_2;
      LinearLayoutCompat runFeelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout2 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout_3;
      LinearLayoutCompat runFeelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout3 == null) {
        break missingId;
      }

      id = R.id.run_feel_layout_4;
      LinearLayoutCompat runFeelLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (runFeelLayout4 == null) {
        break missingId;
      }

      id = R.id.sport_count;
      AppCompatTextView sportCount = ViewBindings.findChildViewById(rootView, id);
      if (sportCount == null) {
        break missingId;
      }

      id = R.id.sport_type;
      AppCompatTextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's root is a
      // LinearLayoutCompat; any other root type throws ClassCastException here.
      return new ActivitySportExperienceBinding((LinearLayoutCompat) rootView, ivClose, runFeelIv1,
          runFeelIv2, runFeelIv3, runFeelIv4, runFeelLayout1, runFeelLayout2, runFeelLayout3,
          runFeelLayout4, sportCount, sportType);
    }
    // Only reached through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a package:type/entry string such as one ending in id/run_feel_layout_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
