/*
 * Wires the views of a ValidActivityHolder item to its fields by resource id, and clears them
 * again on unbind. The constructor fills every field in one pass, and unbind nulls the same set.
 * Unbind works only once, because the target reference is cleared first.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepHomeItemBarChart;
import com.tormeria.howear.widget.chart.StepBarView;

public class ValidActivityHolder_ViewBinding implements Unbinder {
  private ValidActivityHolder target;

  /**
   * Each lookup is a required one, so a layout that lacks an id or has a view of another type
   * fails right here instead of leaving a null field.
   */
  public ValidActivityHolder_ViewBinding(ValidActivityHolder target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    // The field mSleepHomeItemBarChart is bound to the id mSleepBarChart, so the field name and
    // the id differ.
    target.mSleepHomeItemBarChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarChart, "field 'mSleepHomeItemBarChart'", SleepHomeItemBarChart.class);
    target.mStepBarView = Utils.findRequiredViewAsType(source, R.id.mStepBarView, "field 'mStepBarView'", StepBarView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    ValidActivityHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llMain = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivDefaultImage = null;
    target.mSleepHomeItemBarChart = null;
    target.mStepBarView = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
  }
}
