/*
 * Connects SleepActivity's view fields to the views in its layout and releases them again. The
 * two-argument constructor looks up each view by id in source, checks its type and stores it in
 * the activity's package-visible field. The one-argument form uses the activity window's decor
 * view as source. unbind nulls every field and drops the target, so each binding can be unbound
 * once. Field names and ids do not always match; for example, tvHour comes from tv_hour and tvYear
 * from tv_year.
 */
package com.tormeria.howear.view.home.sleep;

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

public class SleepActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
     */
    private SleepActivity target;

    public SleepActivity_ViewBinding(SleepActivity target) {
        // The whole window hierarchy is searched, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SleepActivity_ViewBinding(SleepActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another class, so a layout mismatch shows up at bind time.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tv_hourTip, "field 'tvHourTip'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
        target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
        target.tvDeep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tvDeep'", TextView.class);
        target.tvShallow = Utils.findRequiredViewAsType(source, R.id.tv_shallow, "field 'tvShallow'", TextView.class);
        target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
        target.llValue = Utils.findRequiredViewAsType(source, R.id.llValue, "field 'llValue'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SleepActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the binding no longer holds the activity.
        this.target = null;

        // Releases every view reference so the activity does not keep its view tree after
        // unbinding; after this, any use of these fields in SleepActivity throws a
        // NullPointerException.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.mTopBar = null;
        target.mCircleProgressBar = null;
        target.tvHour = null;
        target.tvHourTip = null;
        target.tvMin = null;
        target.tvAims = null;
        target.tvParams = null;
        target.tvDeep = null;
        target.tvShallow = null;
        target.tvSober = null;
        target.llValue = null;
        target.tvDay = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.ivInfo = null;
        target.tv13 = null;
        target.mRecyclerView = null;
    }
}
