/*
 * Connects each BloodOxygenHolder view field to its child view by id and clears those links again
 * on unbind.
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

/**
 * Holds the target holder until unbind; a null target marks the bindings as cleared.
 */
public class BloodOxygenHolder_ViewBinding implements Unbinder {
    private BloodOxygenHolder target;

    /**
     * Each lookup in ButterKnife's Utils throws if the id is missing or the view has the wrong
     * type, so a layout change shows up here when the holder is created.
     */
    public BloodOxygenHolder_ViewBinding(BloodOxygenHolder target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
        // llBottom is typed as a plain View, so it uses the untyped lookup.
        target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodOxygenHolder target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so any unbind call after this one
        // hits the check above.
        this.target = null;

        target.llBack = null;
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
