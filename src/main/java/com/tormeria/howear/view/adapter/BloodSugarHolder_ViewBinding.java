/*
 * Looks up the nine view fields of a BloodSugarHolder by id under a source view when it is built,
 * and sets them all back to null on unbind, after which a second unbind throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;

public class BloodSugarHolder_ViewBinding implements Unbinder {
  private BloodSugarHolder target;

  public BloodSugarHolder_ViewBinding(BloodSugarHolder target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from source or has the wrong class, so the card layout must contain all nine ids.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    // No class is checked here, so any view at ll_bottom is accepted, which fits its plain View
    // field type.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodSugarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivDefaultImage = null;
    target.mLineChart = null;
    target.llBottom = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
  }
}
