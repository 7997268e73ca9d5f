/*
 * Binds the ten views of the heart-rate card into HrHolder's fields and releases them again. The
 * constructor looks each view up by id in the item view. ButterKnife's findRequired calls throw if
 * an id is missing, and the typed ones also throw if the view has another class. unbind first
 * clears the holder reference, then nulls every field so the holder no longer keeps the views.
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

public class HrHolder_ViewBinding implements Unbinder {
  private HrHolder target;

  public HrHolder_ViewBinding(HrHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    // llBottom is declared as a plain View, so this lookup needs no type check.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    HrHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.llBack = null;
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
