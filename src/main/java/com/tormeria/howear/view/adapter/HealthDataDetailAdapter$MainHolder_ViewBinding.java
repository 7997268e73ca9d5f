/*
 * Resolves the time text, value text and divider of a HealthDataDetailAdapter.MainHolder from its
 * item view, then clears them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;

public class HealthDataDetailAdapter$MainHolder_ViewBinding implements Unbinder {
    private HealthDataDetailAdapter.MainHolder target;

    public HealthDataDetailAdapter$MainHolder_ViewBinding(HealthDataDetailAdapter.MainHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, com.tormeria.howear.R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, com.tormeria.howear.R.id.tv_value, "field 'tvValue'", TextView.class);
        // The divider is fetched as a plain View under an id from the zxing library's R, and the
        // lookup throws if the item view lacks it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        HealthDataDetailAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared first, any later unbind throws instead of running twice.
        this.target = null;

        target.tvTime = null;
        target.tvValue = null;
        target.line = null;
    }
}
