/*
 * Connects a TemperatureNormalFragment to the views inside a given root view. The constructor
 * looks up each required view by resource id, casts it and stores it in the matching fragment
 * field. It also attaches debounced click listeners to the two arrow images, and both listeners
 * forward to the fragment's onClick. unbind reverses all of this and drops the fragment reference,
 * so it works once; a second call throws IllegalStateException.
 */
package com.tormeria.howear.view.home.temperature;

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

public class TemperatureNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its "already unbound" marker.
   */
  private TemperatureNormalFragment target;

  /**
   * Kept apart from target.ivLast so that unbind can still remove the click listener after the
   * fragment's fields are cleared.
   */
  private View ivLastView;

  private View ivRightView;

  public TemperatureNormalFragment_ViewBinding(final TemperatureNormalFragment target,
      View source) {
    this.target = target;

    // Reused for the two clickable images, which are bound as plain views first and cast
    // afterwards.
    View view;
    // Throws when the id is missing from source or the view has the wrong type; the quoted
    // description goes into that error message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // Fetched as a plain View so that the same object can be cast into the field and can also
    // receive the listener below.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both arrows call the same target.onClick, so the fragment has to tell them apart by the
        // clicked view's id.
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
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Field name mNormalBarVieww is used as the fragment declares it.
    target.mNormalBarVieww = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarVieww'", NormalBarView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureNormalFragment target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mNormalBarVieww = null;
    target.tvAvg = null;
    target.tvRange = null;
    target.mObjectScaleView = null;
    target.mLineChart2 = null;
    target.tvBeat = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;

    // Uses the saved view references, because target.ivLast and target.ivRight were set to null
    // just above.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
