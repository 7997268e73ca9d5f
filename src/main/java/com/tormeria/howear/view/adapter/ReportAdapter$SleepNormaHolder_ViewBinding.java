/*
 * Fills the view fields of a SleepNormaHolder from the sleep normal card and clears them on
 * unbind. It uses the same ids as the sleep day card, apart from the chart, so both layouts must
 * define the shared ids. The binding holds only its target, and unbind releases it once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepBarNormalChart;

public class ReportAdapter$SleepNormaHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind.
   */
  private ReportAdapter.SleepNormaHolder target;

  public ReportAdapter$SleepNormaHolder_ViewBinding(ReportAdapter.SleepNormaHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or of another view class, naming the field
    // in the message.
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
    // SleepBarNormalChart is the one view that differs from the day card;
    // SleepNormalFragment.initChart configures it in the holder constructor.
    target.mSleepBarNormalChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarNormalChart, "field 'mSleepBarNormalChart'", SleepBarNormalChart.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.SleepNormaHolder target = this.target;
    // Stops a repeated unbind from running twice.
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
    target.mSleepBarNormalChart = null;
  }
}
