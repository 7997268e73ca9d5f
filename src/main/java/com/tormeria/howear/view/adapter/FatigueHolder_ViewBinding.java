/*
 * Looks up the ten child views a FatigueHolder needs inside a given root view, stores them in the
 * holder's fields, and clears those fields again on unbind. The constructor runs once against the
 * inflated item view. unbind works only once, because it drops its own reference to the holder and
 * any later call throws.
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

public class FatigueHolder_ViewBinding implements Unbinder {
    private FatigueHolder target;

    public FatigueHolder_ViewBinding(FatigueHolder target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is absent from the source
        // view or the found view is not of the requested class, naming the quoted field in the
        // error.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
        // llBottom is fetched without a class check, so any View under that id satisfies it.
        target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    }

    @Override
    public void unbind() {
        FatigueHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored holder before its fields makes unbind one-shot, since a second call
        // fails the check above.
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
