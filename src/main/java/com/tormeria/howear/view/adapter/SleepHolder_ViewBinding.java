/*
 * Binds the twelve views of the home sleep card to a SleepHolder by id and releases them in
 * unbind. The constructor fills every field before bindData can use them. unbind nulls the same
 * fields and the stored target, and a second call throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepHomeItemBarChart;

public class SleepHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are gone.
     */
    private SleepHolder target;

    public SleepHolder_ViewBinding(SleepHolder target, View source) {
        this.target = target;

        // Every lookup is required: if the layout lacks an id, or holds a different view class,
        // binding stops with an exception that names the field.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
        // The chart field is bound from the id mSleepBarChart, which differs from the field name.
        target.mSleepHomeItemBarChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarChart, "field 'mSleepHomeItemBarChart'", SleepHomeItemBarChart.class);
        // llBottom is typed as View, so no class check is needed.
        target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    }

    @Override
    public void unbind() {
        SleepHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.llMain = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.ivDefaultImage = null;
        target.mSleepHomeItemBarChart = null;
        target.llBottom = null;
        target.tvValue1 = null;
        target.tvTip1 = null;
        target.tvValue2 = null;
        target.tvTip2 = null;
    }
}
