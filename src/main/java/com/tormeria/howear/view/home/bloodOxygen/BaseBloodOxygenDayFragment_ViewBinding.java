/*
 * Connects BaseBloodOxygenDayFragment to its inflated layout. The constructor looks up every
 * annotated view by id inside source, casts it to the field's type, stores it in the fragment, and
 * routes clicks on the two arrow views to the fragment's onClick. unbind undoes this by nulling
 * every field and removing both click listeners. It may run only once per binding, because a
 * second call finds target already null and throws.
 */
package com.tormeria.howear.view.home.bloodOxygen;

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
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class BaseBloodOxygenDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BaseBloodOxygenDayFragment target;

  /**
   * The two arrow views are kept here only so that unbind can clear their click listeners.
   */
  private View ivLastView;

  private View ivRightView;

  public BaseBloodOxygenDayFragment_ViewBinding(final BaseBloodOxygenDayFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type;
    // the string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // The arrow is found as a plain View first because the same view serves both as the ivLast
    // field and as the click source; it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // first one, so a quick double tap moves only one day.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseBloodOxygenDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above fires on any later call.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv6 = null;
    target.tv8 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.rlChart = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvRange = null;
    target.tvAvg = null;
    target.tvBeat = null;
    target.mObjectScaleView = null;
    target.mLineChart2 = null;
    target.tvStatus = null;
    target.tvHighest = null;
    target.tvLowest = null;

    // The listeners hold the fragment through the captured target, so they are removed to drop
    // that reference.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
