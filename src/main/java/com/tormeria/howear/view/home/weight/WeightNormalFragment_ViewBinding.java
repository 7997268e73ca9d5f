package com.tormeria.howear.view.home.weight;

import android.view.View;
import android.widget.ImageView;
import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.widget.chart.NormalDotView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

/**
 * Wires WeightNormalFragment's view fields and clicks from its layout, as ButterKnife generates it; unbind clears them.
 */
public class WeightNormalFragment_ViewBinding implements Unbinder {
  private WeightNormalFragment target;

  private View viewiv_last;

  private View viewiv_right;

  public WeightNormalFragment_ViewBinding(final WeightNormalFragment target, View source) {
    this.target = target;

    View view;
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvWeightChange = Utils.findRequiredViewAsType(source, R.id.tv_weightChange, "field 'tvWeightChange'", TextView.class);
    target.tvWeightChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightChangeUnit, "field 'tvWeightChangeUnit'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    viewiv_last = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewiv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLast = null;
    target.ivRight = null;
    target.tvStatus = null;
    target.tvBmi = null;
    target.tvTip1 = null;
    target.tvWeightChange = null;
    target.tvWeightChangeUnit = null;
    target.tvTip3 = null;
    target.tvBeat = null;
    target.mNormalDotView = null;
    target.mLineChart2 = null;
    target.mObjectScaleView = null;
    target.tvValueUnit = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvDay = null;
    target.tvTime = null;
    target.tvValue = null;

    viewiv_last.setOnClickListener(null);
    viewiv_last = null;

    viewiv_right.setOnClickListener(null);
    viewiv_right = null;
  }
}
