/*
 * Gives a BloodPressureDayHolder its views, found by resource id in the inflated card, and removes
 * them again on unbind. The holder constructor depends on this order: ButterKnife.bind runs first,
 * and only then does the constructor configure mBaseScaleView. unbind works once; a repeated call
 * throws IllegalStateException.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.BaseScaleView;

public class ReportAdapter$BloodPressureDayHolder_ViewBinding implements Unbinder {
  /**
   * Reference to the holder being filled; cleared on unbind.
   */
  private ReportAdapter.BloodPressureDayHolder target;

  public ReportAdapter$BloodPressureDayHolder_ViewBinding(
      ReportAdapter.BloodPressureDayHolder target, View source) {
    this.target = target;

    // The label text views tv_1 to tv_5 get their strings later in bindData; this step only finds
    // them.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // This card has a fifth label, which the blood oxygen cards lack, so its layout must provide
    // tv_5.
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The line chart and scale are found together because bindData feeds the scale from the
    // chart's axis values.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
    target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodPressureDayHolder target = this.target;
    // Guards against a second unbind by testing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvAvgSystolicEntry = null;
    target.tvAvgDiastoliEntry = null;
  }
}
