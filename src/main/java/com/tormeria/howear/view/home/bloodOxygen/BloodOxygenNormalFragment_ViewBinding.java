/*
 * Binds the views of BloodOxygenNormalFragment's layout into its fields and routes clicks on the
 * two arrow views to the fragment's onClick. The constructor does every lookup against the given
 * source view. unbind later clears the same fields and both click listeners, and it may be called
 * only once per binding instance.
 */
package com.tormeria.howear.view.home.bloodOxygen;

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

public class BloodOxygenNormalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment so unbind can reach it. It becomes null after unbind, and that null is
     * how a second unbind call is detected.
     */
    private BloodOxygenNormalFragment target;

    /**
     * The clickable views are kept apart from the target's fields so their listeners can still be
     * detached after those fields are nulled.
     */
    private View ivLastView;
    private View ivRightView;

    public BloodOxygenNormalFragment_ViewBinding(final BloodOxygenNormalFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // requested class, so a layout missing any of these views fails here rather than on later
        // use. These first lookups pass literal integer ids instead of R constants.
        target.tv1 = Utils.findRequiredViewAsType(source, 2131364329, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, 2131364340, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, 2131364348, "field 'tv3'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, 2131364351, "field 'tv6'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, 2131364353, "field 'tv8'", TextView.class);
        // The arrow views are looked up and then cast in two steps because the same View also
        // receives a click listener.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
        target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
        ivLastView = view;
        // Both arrows use ButterKnife's debouncing listener base and call the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, 2131364386, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, 2131364433, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, 2131364437, "field 'tvValue'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.mNormalBarView = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarView'", NormalBarView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
        target.mObjectScaleView = Utils.findRequiredViewAsType(source, R.id.mObjectScaleView, "field 'mObjectScaleView'", ObjectScaleView.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.mLineChart2, "field 'mLineChart2'", LineChart.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the view fields are
        // nulled. A second call to unbind finds null here and throws.
        BloodOxygenNormalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.mNormalBarView = null;
        target.tvRange = null;
        target.tvAvg = null;
        target.tvBeat = null;
        target.mObjectScaleView = null;
        target.mLineChart2 = null;

        // Listeners are removed last, through the saved views, because target.ivLast and
        // target.ivRight are already null at this point.
        ivLastView.setOnClickListener(null);
        ivLastView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
