/*
 * Gives typed access to the activity_mydata layout: a root LinearLayout, a MyTitleBar and thirteen
 * TextViews. The inflate overloads create the view tree, optionally add it to a parent, and then
 * call bind. bind searches the tree for each child by id, in the same order as the constructor
 * parameters. It stops at the first id it cannot find and throws an exception naming that id. A
 * binding is returned only when all fourteen children exist, so callers never need null checks on
 * its fields.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityMydataBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvBloodOxygenNum;

  @NonNull
  public final TextView tvBloodPressureNum;

  @NonNull
  public final TextView tvCaloriesNum;

  @NonNull
  public final TextView tvDistanceNum;

  @NonNull
  public final TextView tvFatigue;

  @NonNull
  public final TextView tvHeartRateNum;

  @NonNull
  public final TextView tvSleepNum;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvWeightNum;

  /**
   * Every parameter after mTopBar is a TextView, so swapping two arguments here or in bind still
   * compiles but binds a field to the wrong view; keep the order identical to bind's lookups.
   */
  private ActivityMydataBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv9,
      @NonNull TextView tvBloodOxygenNum, @NonNull TextView tvBloodPressureNum,
      @NonNull TextView tvCaloriesNum, @NonNull TextView tvDistanceNum, @NonNull TextView tvFatigue,
      @NonNull TextView tvHeartRateNum, @NonNull TextView tvSleepNum, @NonNull TextView tvStepNum,
      @NonNull TextView tvWeightNum) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv9 = tv9;
    this.tvBloodOxygenNum = tvBloodOxygenNum;
    this.tvBloodPressureNum = tvBloodPressureNum;
    this.tvCaloriesNum = tvCaloriesNum;
    this.tvDistanceNum = tvDistanceNum;
    this.tvFatigue = tvFatigue;
    this.tvHeartRateNum = tvHeartRateNum;
    this.tvSleepNum = tvSleepNum;
    this.tvStepNum = tvStepNum;
    this.tvWeightNum = tvWeightNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, because inflating with true would return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_mydata, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a missing child throws after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id lives outside the block so that after any break it still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.mTopBar;
      // The generic lookup is cast on assignment; a view with a matching id but another class
      // throws ClassCastException instead of breaking out.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // The ids mix naming styles (tv_bloodOxygenNum, tvStepNum, tv10), but every field name is
      // camelCase; each lookup must use the exact R.id constant the layout declares.
      id = R.id.tv_bloodOxygenNum;
      TextView tvBloodOxygenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenNum == null) {
        break missingId;
      }

      id = R.id.tv_bloodPressureNum;
      TextView tvBloodPressureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressureNum == null) {
        break missingId;
      }

      id = R.id.tv_caloriesNum;
      TextView tvCaloriesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesNum == null) {
        break missingId;
      }

      id = R.id.tv_distanceNum;
      TextView tvDistanceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceNum == null) {
        break missingId;
      }

      // Example: if only tv_fatigue is missing, the nine lookups before it succeed, id is set to
      // R.id.tv_fatigue, and the method breaks out before looking up tv_heartRateNum or any later
      // view.
      id = R.id.tv_fatigue;
      TextView tvFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvFatigue == null) {
        break missingId;
      }

      id = R.id.tv_heartRateNum;
      TextView tvHeartRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateNum == null) {
        break missingId;
      }

      id = R.id.tv_sleepNum;
      TextView tvSleepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepNum == null) {
        break missingId;
      }

      // This id is written tvStepNum, with no underscore, unlike the tv_ ids around it.
      id = R.id.tvStepNum;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_weightNum;
      TextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightNum == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups pass; a layout with a different
      // root type fails here with ClassCastException.
      return new ActivityMydataBinding((LinearLayout) rootView, mTopBar, tv10, tv11, tv12, tv9,
          tvBloodOxygenNum, tvBloodPressureNum, tvCaloriesNum, tvDistanceNum, tvFatigue,
          tvHeartRateNum, tvSleepNum, tvStepNum, tvWeightNum);
    }
    // getResourceName expands the int id into a readable name of the form package:id/tv_fatigue
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
