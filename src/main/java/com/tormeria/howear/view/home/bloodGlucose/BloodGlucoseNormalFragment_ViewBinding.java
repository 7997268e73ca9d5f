/*
 * Connects BloodGlucoseNormalFragment to its layout: the constructor looks up each annotated view
 * by id in source, stores it in the fragment field, and gives the two arrow images click listeners
 * that forward to the fragment's onClick. unbind undoes this by nulling every field and detaching
 * both listeners, and it may run only once.
 */
package com.tormeria.howear.view.home.bloodGlucose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.object.ObjectDotView;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class BloodGlucoseNormalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a second call.
     */
    private BloodGlucoseNormalFragment target;

    /**
     * Keeps the iv_last view so unbind can remove its click listener after the fragment fields are
     * cleared.
     */
    private View view7f0a021a;

    /**
     * Same role for the iv_right view.
     */
    private View view7f0a023a;

    public BloodGlucoseNormalFragment_ViewBinding(final BloodGlucoseNormalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout without one of these ids fails at bind time.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
        // The view is found untyped first so the same instance can be cast into the field and also
        // kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        view7f0a021a = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so taps in very quick succession reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f0a023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.mObjectDotView = Utils.findRequiredViewAsType(source, R.id.mObjectDotView, "field 'mObjectDotView'", ObjectDotView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodGlucoseNormalFragment target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv6 = null;
        target.tv8 = null;
        target.ivLast = null;
        target.tvDay = null;
        target.ivRight = null;
        target.tvTime = null;
        target.tvValue = null;
        target.tvStatus = null;
        target.tvType = null;
        target.mObjectDotView = null;
        target.tvRange = null;
        target.tvAvg = null;
        target.mObjectScaleView = null;
        target.mLineChart2 = null;
        target.tvBeat = null;

        // Removing the listeners drops their references to the fragment, and the stored views are
        // then released too.
        view7f0a021a.setOnClickListener(null);
        view7f0a021a = null;
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
    }
}
