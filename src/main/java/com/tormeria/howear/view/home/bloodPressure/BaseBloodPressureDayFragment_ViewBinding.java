/*
 * Binds the views of BaseBloodPressureDayFragment's day layout into the fragment's @BindView
 * fields and wires the two arrow views to its onClick. The constructor performs every lookup
 * against source and fails on any missing or mistyped view. unbind nulls the same sixteen fields,
 * detaches both click listeners, and may run only once per instance.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.BaseScaleView;

public class BaseBloodPressureDayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value here marks the binding as cleared.
     */
    private BaseBloodPressureDayFragment target;

    /**
     * Saved references to the arrow views, needed to remove their listeners after the target's
     * fields are cleared.
     */
    private View ivLastView;
    private View ivRightView;

    public BaseBloodPressureDayFragment_ViewBinding(final BaseBloodPressureDayFragment target,
            View source) {
        this.target = target;

        View view;
        // A lookup throws IllegalStateException naming the field when the id is absent or the view
        // has another type, so the layout must contain every one of these ids.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        // ivLast and ivRight are found first as plain Views, cast separately, and then given a
        // listener, because the same view serves both the field and the onClick binding.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // The debouncing base class passes the click on as doClick. Both arrows forward to the
        // fragment's single onClick, which switches on the view id.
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
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
        target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
        target.tvAvgSystolicEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgSystolicEntry, "field 'tvAvgSystolicEntry'", TextView.class);
        target.tvAvgDiastoliEntry = Utils.findRequiredViewAsType(source, R.id.tv_avgDiastoliEntry, "field 'tvAvgDiastoliEntry'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared from the field before anything else, so a
        // repeated unbind hits the exception instead of nulling the fields twice.
        BaseBloodPressureDayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.rlChart = null;
        target.mLineChart = null;
        target.mBaseScaleView = null;
        target.tvAvgSystolicEntry = null;
        target.tvAvgDiastoliEntry = null;

        // Clearing the listeners drops the hold that the anonymous listener classes have on the
        // fragment, since each of them captures target.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
