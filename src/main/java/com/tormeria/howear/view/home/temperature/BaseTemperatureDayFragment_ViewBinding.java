/*
 * Connects BaseTemperatureDayFragment's fields to views found under a layout root and sends clicks
 * on iv_last and iv_right to the fragment's onClick; unbind reverses both. Every lookup is
 * required, so a layout missing any listed id, or holding one of the wrong type, makes the
 * constructor throw. Fields are written directly, so their names and types here must match the
 * fragment's @BindView fields, which cannot be private. The two clickable views are also kept in
 * private fields so their listeners can be removed after the target is released.
 */
package com.tormeria.howear.view.home.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.BaseScaleView;

public class BaseTemperatureDayFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the binding as cleared and makes a second unbind throw.
   */
  private BaseTemperatureDayFragment target;

  /**
   * Kept only to detach the iv_last listener in unbind.
   */
  private View ivLastView;

  private View ivRightView;

  public BaseTemperatureDayFragment_ViewBinding(final BaseTemperatureDayFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    // Looked up once and then cast, because this view fills ivLast and also gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap
    // moves the date by one day, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows call the same onClick, which switches on the view id to choose the
        // direction.
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    // The field mLineChartt is bound to the id mLineChart; the string uses the field name for
    // error messages.
    target.mLineChartt = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChartt'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTemperatureDayFragment target = this.target;
    // Copying to a local and then clearing this.target makes a repeated unbind fail here before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.rlChart = null;
    target.mLineChartt = null;
    target.mBaseScaleView = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;
    target.tvRange = null;
    target.tvBeat = null;
    target.tvStatus = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;

    // The listeners capture the fragment, so removing them keeps these views from holding it after
    // unbind.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
