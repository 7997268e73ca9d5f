/*
 * Binds views from a layout root into a StepNormalFragment's fields and sends clicks on iv_right,
 * tv_go and iv_last to its onClick, then undoes both in unbind. The constructor looks up each id
 * with Butter Knife's required helpers, which throw if a view is missing or of the wrong type, so
 * the layout must contain every id used here. Views that carry a listener are also kept in private
 * fields, so unbind can still detach their listeners after the target's fields are nulled. unbind
 * works once; a second call throws.
 */
package com.tormeria.howear.view.home.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarChart;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class StepNormalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it stays set until unbind, and null here marks the binding
   * as already cleared.
   */
  private StepNormalFragment target;

  /**
   * Raw view for iv_right, kept only so unbind can remove its click listener.
   */
  private View ivRightView;

  private View ivLastView;

  private View tvGoView;

  public StepNormalFragment_ViewBinding(final StepNormalFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // Looked up once and then cast, because the same view both fills the ivRight field and gets a
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Butter Knife's debouncing listener drops a click that arrives in quick succession after
    // another one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, so the fragment must tell the clicks
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAllStep = Utils.findRequiredViewAsType(source, R.id.tv_allStep, "field 'tvAllStep'", TextView.class);
    target.tvCurrentStep = Utils.findRequiredViewAsType(source, R.id.tv_currentStep, "field 'tvCurrentStep'", TextView.class);
    target.tvGoalStep = Utils.findRequiredViewAsType(source, R.id.tv_goalStep, "field 'tvGoalStep'", TextView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    // iv_last has only a method binding and no field in the fragment, so this private field is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and then cleared first, so a repeated call hits the null check and throws
    // instead of nulling fields twice.
    StepNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvStep = null;
    target.tvAllStep = null;
    target.tvCurrentStep = null;
    target.tvGoalStep = null;
    target.tvBeat = null;
    target.tvRatio = null;
    target.tvAvg = null;
    target.tvGo = null;
    target.mProgressbar = null;
    target.mLineChart2 = null;
    target.mObjectScaleView = null;
    target.mNormalBarChart = null;

    // The anonymous listeners capture the fragment, so clearing them stops these views from
    // keeping it reachable after unbind.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
