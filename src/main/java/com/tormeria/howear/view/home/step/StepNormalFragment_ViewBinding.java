package com.tormeria.howear.view.home.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarChart;

/**
 * Binds StepNormalFragment's views from the inflated layout. Every id is required, so a missing
 * view or one of the wrong type throws here, not later at first use.
 */
public class StepNormalFragment_ViewBinding implements Unbinder {
  private StepNormalFragment target;

  /**
   * The click views are kept so that unbind can detach their listeners without going through the
   * target.
   */
  private View ivRightView;

  private View ivLastView;

  public StepNormalFragment_ViewBinding(final StepNormalFragment target, View source) {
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
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // iv_right is looked up once as a plain View and then cast. The field and the click listener
    // therefore sit on the same instance.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it. A fast
    // double tap on either arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAllStep = Utils.findRequiredViewAsType(source, R.id.tv_allStep, "field 'tvAllStep'", TextView.class);
    target.tvAvgStep = Utils.findRequiredViewAsType(source, R.id.tv_avgStep, "field 'tvAvgStep'", TextView.class);
    target.tvMaxStep = Utils.findRequiredViewAsType(source, R.id.tv_maxStep, "field 'tvMaxStep'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_stepTime, "field 'tvStepTime'", TextView.class);
    target.tvMaxKm = Utils.findRequiredViewAsType(source, R.id.tv_maxKm, "field 'tvMaxKm'", TextView.class);
    target.tvKmTime = Utils.findRequiredViewAsType(source, R.id.tv_kmTime, "field 'tvKmTime'", TextView.class);
    target.tvMaxKcal = Utils.findRequiredViewAsType(source, R.id.tv_maxKcal, "field 'tvMaxKcal'", TextView.class);
    target.tvKcalTime = Utils.findRequiredViewAsType(source, R.id.tv_kcalTime, "field 'tvKcalTime'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tv_totalKm, "field 'tvTotalKm'", TextView.class);
    target.tvTotalKcal = Utils.findRequiredViewAsType(source, R.id.tv_totalKcal, "field 'tvTotalKcal'", TextView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.llHonor = Utils.findRequiredViewAsType(source, R.id.ll_honor, "field 'llHonor'", LinearLayout.class);
    target.tvStepTip = Utils.findRequiredViewAsType(source, R.id.tv_StepTip, "field 'tvStepTip'", TextView.class);
    // iv_last is bound only for its click, and the target has no field for it. ivLastView is the
    // only reference that unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This can run only once. Clearing this.target first makes a second call fail before any field
   * is touched.
   */
  @Override
  public void unbind() {
    StepNormalFragment target = this.target;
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
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvStep = null;
    target.tvAllStep = null;
    target.tvAvgStep = null;
    target.tvMaxStep = null;
    target.tvStepTime = null;
    target.tvMaxKm = null;
    target.tvKmTime = null;
    target.tvMaxKcal = null;
    target.tvKcalTime = null;
    target.tvTotalStep = null;
    target.tvTotalKm = null;
    target.tvTotalKcal = null;
    target.mNormalBarChart = null;
    target.llHonor = null;
    target.tvStepTip = null;

    // The anonymous listeners capture the target, so they are removed to stop the views from
    // keeping the fragment reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
  }
}
