/*
 * Resolves each bound view of StepActivity from a root view, by default the activity window's
 * decor view, and stores it in the activity's fields. unbind nulls those fields again. Every
 * lookup is required, so the content layout must already be set; a missing id or a wrong view type
 * throws during construction. unbind clears its target first, so a second call throws. No
 * listeners are installed here; StepActivity attaches its own.
 */
package com.tormeria.howear.view.home.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.widget.CircleProgressBar;

public class StepActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already released.
     */
    private StepActivity target;

    public StepActivity_ViewBinding(StepActivity target) {
        // Searching from the decor view covers the whole window, including the content set by the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public StepActivity_ViewBinding(StepActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view is not of
        // the given class. Views found before the failing one remain assigned.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
        target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distanceUnit, "field 'tvDistanceUnit'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
        target.tvTineLong = Utils.findRequiredViewAsType(source, R.id.tv_tineLong, "field 'tvTineLong'", TextView.class);
        target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        // Only fields are assigned here; click handling for ivInfo and the tabs is set up by the
        // activity itself.
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StepActivity target = this.target;
        // Makes unbind single-use, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are null from here on and must not be used until the views
        // are bound again.
        target.tv1 = null;
        target.tv2 = null;
        target.tv6 = null;
        target.mTopBar = null;
        target.mCircleProgressBar = null;
        target.tvTitle = null;
        target.tvStep = null;
        target.tvAims = null;
        target.tvParams = null;
        target.tvDistanceUnit = null;
        target.tvDistance = null;
        target.tvKcal = null;
        target.tvTineLong = null;
        target.llValue = null;
        target.tvDay = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.ivInfo = null;
        target.mRecyclerView = null;
    }
}
