/*
 * Connects a BloodOxygenDayHolder to the views of its card layout and later lets them go.
 * ButterKnife.bind, called in the holder's constructor, builds this object. The constructor then
 * looks up each view by resource id inside the source view and stores it in the holder field of
 * the same name. unbind clears those fields again. The held target is the binding's only state,
 * and it can be unbound only once.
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

public class ReportAdapter$BloodOxygenDayHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields this binding fills; unbind sets it to null, and that null marks the
   * binding as spent.
   */
  private ReportAdapter.BloodOxygenDayHolder target;

  public ReportAdapter$BloodOxygenDayHolder_ViewBinding(
      ReportAdapter.BloodOxygenDayHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The chart and scale views are located here once, so bindData can draw into them on every
    // later bind without searching the layout again.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_highestBloodOxygen, "field 'tvHighestBloodOxygen'", TextView.class);
    target.tvAvgBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_avgBloodOxygen, "field 'tvAvgBloodOxygen'", TextView.class);
    target.tvLowestBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_lowestBloodOxygen, "field 'tvLowestBloodOxygen'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.BloodOxygenDayHolder target = this.target;
    // A second unbind fails here rather than touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvHighestBloodOxygen = null;
    target.tvAvgBloodOxygen = null;
    target.tvLowestBloodOxygen = null;
  }
}
