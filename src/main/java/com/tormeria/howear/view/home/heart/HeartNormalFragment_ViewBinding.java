/*
 * Connects HeartNormalFragment's annotated fields to the views with matching ids in the inflated
 * layout, and routes clicks on the two arrow buttons to the fragment's onClick. The constructor
 * does all the binding at once. unbind clears each field and listener and may be called only once.
 */
package com.tormeria.howear.view.home.heart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class HeartNormalFragment_ViewBinding implements Unbinder {
  private HeartNormalFragment target;

  private View ivLastView;

  private View ivRightView;

  /**
   * Each findRequired lookup throws if the id is absent from source or the view has the wrong
   * type, so a layout change surfaces here rather than as a later null field.
   */
  public HeartNormalFragment_ViewBinding(final HeartNormalFragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    View view;
    // The raw view is kept in ivLastView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // The debouncing listener drops clicks that follow one another too closely, and both arrows
    // forward to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The field name ends in a double w but is bound to the id mNormalBarView.
    target.mNormalBarVieww = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarVieww'", NormalBarView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartNormalFragment target = this.target;
    // A second unbind fails fast because the target reference is cleared on the first call.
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
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mNormalBarVieww = null;
    target.tvRange = null;
    target.tvAvg = null;
    target.mObjectScaleView = null;
    target.mLineChart2 = null;
    target.tvBeat = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
