/*
 * Looks up the views that the sleep fragment uses inside a given root view and stores each one in
 * the matching field of the fragment. It also routes clicks on the two arrow images to the
 * fragment's onClick through a debouncing listener. unbind undoes this: it clears its own target
 * first, nulls every field, and detaches both listeners. A second unbind call therefore throws.
 * Every lookup is required, so the layout must already be inflated into source before the
 * constructor runs.
 */
package com.tormeria.howear.view.home.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.tormeria.howear.R;
import com.tormeria.howear.widget.chart.SleepBarNormalChart;
import com.tormeria.howear.widget.chart.object.ObjectScaleView;

public class SleepNormalFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; a null target is how a repeated unbind is detected.
     */
    private SleepNormalFragment target;

    /**
     * Kept as plain View references so that unbind can still remove the click listeners after the
     * fragment's ivLast and ivRight fields have been nulled.
     */
    private View ivLastView;
    private View ivRightView;

    public SleepNormalFragment_ViewBinding(final SleepNormalFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is absent from source or
        // the view is not of the given class. Construction therefore fails at the first missing
        // view, and no later field is assigned.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
        // One lookup serves both the field and the click handler, so a missing view reports both
        // uses in a single message.
        View view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the
        // arrow reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both arrows call the same fragment method, which must tell them apart by the id
                // of the view it receives.
                target.onClick(p0);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // The local view variable is reused for the second clickable image; ivLastView has already
        // captured the first one.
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
        target.tvSelectHour = Utils.findRequiredViewAsType(source, R.id.tv_selectHour, "field 'tvSelectHour'", TextView.class);
        target.tvSelectMin = Utils.findRequiredViewAsType(source, R.id.tv_selectMin, "field 'tvSelectMin'", TextView.class);
        target.mSleepBarNormalChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarNormalChart, "field 'mSleepBarNormalChart'", SleepBarNormalChart.class);
        target.tvDurationHour = Utils.findRequiredViewAsType(source, R.id.tv_durationHour, "field 'tvDurationHour'", TextView.class);
        target.tvDurationHourTip = Utils.findRequiredViewAsType(source, R.id.tv_durationHourTip, "field 'tvDurationHourTip'", TextView.class);
        target.tvDurationMin = Utils.findRequiredViewAsType(source, R.id.tv_durationMin, "field 'tvDurationMin'", TextView.class);
        target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
        target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
        target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
        target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    }

    @Override
    public void unbind() {
        SleepNormalFragment target = this.target;
        // Makes unbind single-use: the target is read, checked and cleared before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references into the old view hierarchy, and its view
        // fields must not be used until a new binding is made.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.ivLast = null;
        target.tvDay = null;
        target.ivRight = null;
        target.tvTime = null;
        target.tvSelectHour = null;
        target.tvSelectMin = null;
        target.mSleepBarNormalChart = null;
        target.tvDurationHour = null;
        target.tvDurationHourTip = null;
        target.tvDurationMin = null;
        target.tvDeep = null;
        target.tvShallow = null;
        target.tvSober = null;
        target.mObjectScaleView = null;
        target.mLineChart2 = null;
        target.tvBeat = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the fragment.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
