/*
 * Connects a StepHolder to its card views and clears them on unbind. The adapter uses this holder
 * for every period, so the step layout must contain each id here. The constructor fills the
 * fields, and the target field is the only state.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarChart;

public class ReportAdapter$StepHolder_ViewBinding implements Unbinder {
  /**
   * Target holder; nulled by unbind.
   */
  private ReportAdapter.StepHolder target;

  public ReportAdapter$StepHolder_ViewBinding(ReportAdapter.StepHolder target, View source) {
    this.target = target;

    // Lookups throw if the id is missing from the step layout or the view has a different type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAllStep = Utils.findRequiredViewAsType(source, R.id.tv_allStep, "field 'tvAllStep'", TextView.class);
    target.tvDayAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_dayAvgStep, "field 'tvDayAvgStep'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // The holder constructor hands this bar chart to StepNormalFragment.initChart once binding
    // returns.
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.StepHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTip = null;
    target.tvAllStep = null;
    target.tvDayAvgStep = null;
    target.llMain = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mNormalBarChart = null;
  }
}
