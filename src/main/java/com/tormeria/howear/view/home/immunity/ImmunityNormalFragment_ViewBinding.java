/*
 * Connects ImmunityNormalFragment's fields to views in the given root view, casting each to its
 * expected type, and sends clicks on the two arrow images to the fragment's onClick. The arrow
 * views are kept so that unbind can detach their listeners. unbind then sets every bound field to
 * null.
 */
package com.tormeria.howear.view.home.immunity;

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

public class ImmunityNormalFragment_ViewBinding implements Unbinder {
    private ImmunityNormalFragment target;

    /**
     * The two clickable arrow views, iv_last and iv_right, stored only so unbind can remove their
     * listeners.
     */
    private View view7f0a021a;
    private View view7f0a023a;

    public ImmunityNormalFragment_ViewBinding(final ImmunityNormalFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the quoted field if the layout lacks
        // that id or it has another type.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        // The view is fetched once, then both cast into the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        view7f0a021a = view;
        // A debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so one tap cannot shift the period twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f0a023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.mNormalBarVieww = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarVieww'", NormalBarView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    }

    @Override
    public void unbind() {
        ImmunityNormalFragment target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent before the fields are released.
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
        target.mNormalBarVieww = null;
        target.tvAvg = null;
        target.tvRange = null;
        target.mObjectScaleView = null;
        target.mLineChart2 = null;
        target.tvBeat = null;

        // Detaching the listeners releases their hold on the fragment, since each listener calls
        // target.onClick.
        view7f0a021a.setOnClickListener(null);
        view7f0a021a = null;
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
    }
}
