/*
 * Connects ValidNormalFragment's annotated fields to views in the inflated layout by resource id.
 * It also routes clicks on iv_right and iv_last through a debouncing listener to the fragment's
 * onClick. The constructor does all the binding, and unbind clears the fields and detaches both
 * listeners.
 */
package com.tormeria.howear.view.home.valid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.NormalBarChart;

public class ValidNormalFragment_ViewBinding implements Unbinder {
  private ValidNormalFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their click listeners later.
   */
  private View view7f0a021a;

  private View view7f0a023a;

  public ValidNormalFragment_ViewBinding(final ValidNormalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_right is both a field and a click source, so it is looked up once and then cast. iv_last
    // further down is only a click source and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f0a023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMetmin = Utils.findRequiredViewAsType(source, R.id.tv_metmin, "field 'tvMetmin'", TextView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidNormalFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvDay = null;
    target.tvTime = null;
    target.ivRight = null;
    target.tvMetmin = null;
    target.mNormalBarChart = null;
    target.tvAll = null;
    target.tvAvg = null;

    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
  }
}
