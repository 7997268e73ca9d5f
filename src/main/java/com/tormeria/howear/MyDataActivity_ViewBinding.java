/*
 * Binds MyDataActivity's view fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor assigns all twenty-one fields, and Utils.findRequiredViewAsType throws
 * with the quoted field name when an id is missing or has the wrong type. unbind works once: it
 * nulls target first, then every field.
 */
package com.tormeria.howear;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.util.MyTopBar;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the already-unbound flag.
   */
  private MyDataActivity target;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // The activity's content must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; the quoted string is used only in the error
    // message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_stepNum, "field 'tvStepNum'", TextView.class);
    target.tvDistanceNum = Utils.findRequiredViewAsType(source, R.id.tv_distanceNum, "field 'tvDistanceNum'", TextView.class);
    target.tvCaloriesNum = Utils.findRequiredViewAsType(source, R.id.tv_caloriesNum, "field 'tvCaloriesNum'", TextView.class);
    target.tvHeartRateNum = Utils.findRequiredViewAsType(source, R.id.tv_heartRateNum, "field 'tvHeartRateNum'", TextView.class);
    target.tvBloodPressureNum = Utils.findRequiredViewAsType(source, R.id.tv_bloodPressureNum, "field 'tvBloodPressureNum'", TextView.class);
    target.tvBloodOxygenNum = Utils.findRequiredViewAsType(source, R.id.tv_bloodOxygenNum, "field 'tvBloodOxygenNum'", TextView.class);
    target.tvFatigue = Utils.findRequiredViewAsType(source, R.id.tv_fatigue, "field 'tvFatigue'", TextView.class);
    target.tvSleepNum = Utils.findRequiredViewAsType(source, R.id.tv_sleepNum, "field 'tvSleepNum'", TextView.class);
    target.tvWeightNum = Utils.findRequiredViewAsType(source, R.id.tv_weightNum, "field 'tvWeightNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tvStepNum = null;
    target.tvDistanceNum = null;
    target.tvCaloriesNum = null;
    target.tvHeartRateNum = null;
    target.tvBloodPressureNum = null;
    target.tvBloodOxygenNum = null;
    target.tvFatigue = null;
    target.tvSleepNum = null;
    target.tvWeightNum = null;
  }
}
