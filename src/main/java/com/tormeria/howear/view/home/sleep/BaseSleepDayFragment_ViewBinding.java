/*
 * Connects BaseSleepDayFragment to the views under a given root view. It assigns each annotated
 * field and routes clicks on the two arrow images to the fragment's onClick. References to those
 * two views are kept here so unbind can detach their listeners after the fragment's fields are
 * cleared. Every lookup must succeed; a missing view or a view of the wrong type stops binding
 * with an exception.
 */
package com.tormeria.howear.view.home.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepBarDayChart;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class BaseSleepDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as already cleared.
   */
  private BaseSleepDayFragment target;

  /**
   * Held separately because unbind nulls target.ivLast before it removes this view's listener.
   */
  private View viewIvLast;

  private View viewIvRight;

  /**
   * Unlike the activity binding there is no one-argument form; the caller passes the fragment's
   * inflated root, as in ButterKnife.bind(this, view).
   */
  public BaseSleepDayFragment_ViewBinding(final BaseSleepDayFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    // Views that carry both a field and a click method are found first and cast second, so the
    // error text can name both.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both arrows call the same onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // The right arrow gets the same debounced route to onClick as the left one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSelectHour = Utils.findRequiredViewAsType(source, R.id.tv_selectHour, "field 'tvSelectHour'", TextView.class);
    target.tvSelectMin = Utils.findRequiredViewAsType(source, R.id.tv_selectMin, "field 'tvSelectMin'", TextView.class);
    target.mSleepBarDayChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart, "field 'mSleepBarDayChart'", SleepBarDayChart.class);
    target.tvDurationHour = Utils.findRequiredViewAsType(source, R.id.tv_durationHour, "field 'tvDurationHour'", TextView.class);
    target.tvDurationHourTip = Utils.findRequiredViewAsType(source, R.id.tv_durationHourTip, "field 'tvDurationHourTip'", TextView.class);
    target.tvDurationMin = Utils.findRequiredViewAsType(source, R.id.tv_durationMin, "field 'tvDurationMin'", TextView.class);
    target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
    target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
    target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSleepDayFragment target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to views it no longer owns after
    // unbinding.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvSelectHour = null;
    target.tvSelectMin = null;
    target.mSleepBarDayChart = null;
    target.tvDurationHour = null;
    target.tvDurationHourTip = null;
    target.tvDurationMin = null;
    target.tvDeep = null;
    target.tvShallow = null;
    target.tvSober = null;
    target.mObjectScaleView = null;
    target.mLineChart2 = null;
    target.tvBeat = null;

    // The saved view references let the click listeners be removed even though the matching target
    // fields are already null.
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
