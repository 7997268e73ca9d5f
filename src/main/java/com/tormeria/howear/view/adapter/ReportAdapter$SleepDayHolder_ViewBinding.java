/*
 * Binds the views of a SleepDayHolder, found by id in the sleep day card, and clears them on
 * unbind. The lookup order starts with the time and duration fields and ends with the chart. Order
 * carries no meaning here, since each lookup is independent. The holder constructor passes
 * mSleepBarDayChart to SleepDayFragment.initChart right after binding. The binding's only state is
 * the target, and unbind can run once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepBarDayChart;

public class ReportAdapter$SleepDayHolder_ViewBinding implements Unbinder {
  /**
   * Filled holder; set to null by unbind.
   */
  private ReportAdapter.SleepDayHolder target;

  public ReportAdapter$SleepDayHolder_ViewBinding(ReportAdapter.SleepDayHolder target, View source) {
    this.target = target;

    // tv_hour, tv_hourTip and tv_min are later filled together by SleepActivity.setTimeTip. Here
    // they only need to exist with the right type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tv_hourTip, "field 'tvHourTip'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // The sleep day chart must be found, or the holder constructor could not configure it.
    target.mSleepBarDayChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart, "field 'mSleepBarDayChart'", SleepBarDayChart.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.SleepDayHolder target = this.target;
    // A cleared target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.llMain = null;
    target.tvHour = null;
    target.tvHourTip = null;
    target.tvMin = null;
    target.tvSober = null;
    target.tvShallow = null;
    target.tvDeep = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.mSleepBarDayChart = null;
  }
}
