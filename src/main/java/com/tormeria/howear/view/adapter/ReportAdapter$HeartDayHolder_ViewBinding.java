/*
 * Assigns the views of a HeartDayHolder from the item's layout and nulls them on unbind. The heart
 * day card has the most label fields, tv_1 to tv_7, plus a line chart, a scale and three value
 * fields. The holder constructor calls methods on mBaseScaleView right after ButterKnife.bind, so
 * that lookup must succeed before any setup. unbind checks and clears the single target field
 * before clearing the views, so the binding can be undone once.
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

public class ReportAdapter$HeartDayHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbound.
   */
  private ReportAdapter.HeartDayHolder target;

  public ReportAdapter$HeartDayHolder_ViewBinding(ReportAdapter.HeartDayHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped id throws here, with the field name in the message, instead of leaving
    // a null field for bindData to hit later.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // tv_6 and tv_7 exist only in the heart layouts; they hold the minimum heart rate label and
    // its unit.
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // bindData calls initLineChart and showChartData on this chart on every bind.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighestHeart = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart, "field 'tvHighestHeart'", TextView.class);
    target.tvAvgHeart = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart, "field 'tvAvgHeart'", TextView.class);
    target.tvLowestHeart = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart, "field 'tvLowestHeart'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.HeartDayHolder target = this.target;
    // Second and later unbind calls end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.llMain = null;
    target.tvTime = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvHighestHeart = null;
    target.tvAvgHeart = null;
    target.tvLowestHeart = null;
  }
}
