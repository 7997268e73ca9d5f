/*
 * Binds the remind-setting layout, whose root is a LinearLayout with eleven required children:
 * five Switch fields, five TextView fields and mTopBar. Callers either inflate through one of the
 * two overloads or bind an existing tree. Bind looks up all eleven children in a fixed order and
 * returns a binding only when each one exists. Otherwise it throws a NullPointerException naming
 * the first missing id. The fields are public and final, so callers use the views directly after
 * binding.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityMenstrualRemindSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Switch fields use the platform android.widget.Switch, so a layout element of a switch class
   * that does not extend it fails with ClassCastException at lookup.
   */
  @NonNull
  public final Switch endSwich;

  @NonNull
  public final Switch fertilePeriodEndSwich;

  @NonNull
  public final Switch fertilePeriodStartSwich;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final Switch menstrualCycleSwitch;

  @NonNull
  public final Switch swich;

  @NonNull
  public final TextView tvEndOfPeriod;

  @NonNull
  public final TextView tvFertilePeriodEnd;

  @NonNull
  public final TextView tvFertilePeriodStart;

  @NonNull
  public final TextView tvPeriodStarts;

  @NonNull
  public final TextView tvRemind;

  /**
   * Private; bind is its only caller and passes each found view in the parameter order declared
   * here.
   */
  private ActivityMenstrualRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch endSwich, @NonNull Switch fertilePeriodEndSwich,
      @NonNull Switch fertilePeriodStartSwich, @NonNull MyTitleBar mTopBar,
      @NonNull Switch menstrualCycleSwitch, @NonNull Switch swich, @NonNull TextView tvEndOfPeriod,
      @NonNull TextView tvFertilePeriodEnd, @NonNull TextView tvFertilePeriodStart,
      @NonNull TextView tvPeriodStarts, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.endSwich = endSwich;
    this.fertilePeriodEndSwich = fertilePeriodEndSwich;
    this.fertilePeriodStartSwich = fertilePeriodStartSwich;
    this.mTopBar = mTopBar;
    this.menstrualCycleSwitch = menstrualCycleSwitch;
    this.swich = swich;
    this.tvEndOfPeriod = tvEndOfPeriod;
    this.tvFertilePeriodEnd = tvFertilePeriodEnd;
    this.tvFertilePeriodStart = tvFertilePeriodStart;
    this.tvPeriodStarts = tvPeriodStarts;
    this.tvRemind = tvRemind;
  }

  /**
   * Returns the LinearLayout root type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout root; parent, when non-null,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_menstrual_remind_setting, parent, false);
    // Parent must be non-null whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree of this layout; rootView must be a LinearLayout, and its
   * children are searched for each id below.
   */
  @NonNull
  public static ActivityMenstrualRemindSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from this labeled block jumps past the return to the resource-name lookup and throw.
    missingId: {
      // Lookups run in field order, so if both end_swich and tv_remind are absent, the message
      // names end_swich, the first one checked.
      id = R.id.end_swich;
      Switch endSwich = ViewBindings.findChildViewById(rootView, id);
      if (endSwich == null) {
        break missingId;
      }

      id = R.id.fertile_period_end_swich;
      Switch fertilePeriodEndSwich = ViewBindings.findChildViewById(rootView, id);
      if (fertilePeriodEndSwich == null) {
        break missingId;
      }

      id = R.id.fertile_period_start_swich;
      Switch fertilePeriodStartSwich = ViewBindings.findChildViewById(rootView, id);
      if (fertilePeriodStartSwich == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.menstrual_cycle_switch;
      Switch menstrualCycleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCycleSwitch == null) {
        break missingId;
      }

      id = R.id.swich;
      Switch swich = ViewBindings.findChildViewById(rootView, id);
      if (swich == null) {
        break missingId;
      }

      id = R.id.tv_end_of_period;
      TextView tvEndOfPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEndOfPeriod == null) {
        break missingId;
      }

      id = R.id.tv_fertile_period_end;
      TextView tvFertilePeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvFertilePeriodEnd == null) {
        break missingId;
      }

      id = R.id.tv_fertile_period_start;
      TextView tvFertilePeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (tvFertilePeriodStart == null) {
        break missingId;
      }

      id = R.id.tv_period_starts;
      TextView tvPeriodStarts = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStarts == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // Several Switch arguments share one type, so a swapped argument would still compile; the
      // order must match the constructor exactly.
      return new ActivityMenstrualRemindSettingBinding((LinearLayout) rootView, endSwich,
          fertilePeriodEndSwich, fertilePeriodStartSwich, mTopBar, menstrualCycleSwitch, swich,
          tvEndOfPeriod, tvFertilePeriodEnd, tvFertilePeriodStart, tvPeriodStarts, tvRemind);
    }
    // Reports the last assigned id, for example tv_remind when only that view is absent, since
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
