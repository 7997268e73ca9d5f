/*
 * Binds the fragment's view fields to views in the inflated layout, hooks both arrow buttons to
 * the fragment's onClick, and undoes all of this in unbind. The constructor looks up each id in
 * source. The required-view helpers throw if a view is missing or has the wrong type, so the
 * layout must contain every listed id. The two arrow views are kept in fields so unbind can remove
 * their listeners. unbind can run only once, and a second call throws.
 */
package com.tormeria.howear.view.home.immunity;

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

public class BaseImmunityDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BaseImmunityDayFragment target;

  /**
   * The previous-day arrow, kept so unbind can remove its listener.
   */
  private View view7f0a021a;

  /**
   * The next-day arrow, kept for the same reason.
   */
  private View view7f0a023a;

  public BaseImmunityDayFragment_ViewBinding(final BaseImmunityDayFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // Looks up the view and casts it in two steps because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    view7f0a021a = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view on to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onClick tells the two arrows apart by their id.
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f0a023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    target.mLineChartt = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChartt'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseImmunityDayFragment target = this.target;
    // Throws on the second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance counts as unbound from this point on.
    this.target = null;

    // Releases the fragment's references to views of a layout that is being discarded.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvStatus = null;
    target.rlChart = null;
    target.mLineChartt = null;
    target.mBaseScaleView = null;
    target.tvAvg = null;
    target.tvRange = null;
    target.mObjectScaleView = null;
    target.mLineChart2 = null;
    target.tvBeat = null;

    // Removes the listeners, which hold a reference to the fragment through target, then drops the
    // stored views.
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
  }
}
