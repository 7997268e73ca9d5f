/*
 * Connects FatigueInfoActivity's fields to its layout views. The constructor finds each of the six
 * required views by id in the decor view and assigns it to the matching field. unbind clears those
 * fields and the target, so a second unbind fails.
 */
package com.tormeria.howear.view.home.fatigue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FatigueInfoActivity_ViewBinding implements Unbinder {
    private FatigueInfoActivity target;

    public FatigueInfoActivity_ViewBinding(FatigueInfoActivity target) {
        // The window's decor view is used as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FatigueInfoActivity_ViewBinding(FatigueInfoActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type;
        // the quoted field name appears in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toptab, "field 'mTopBar'", MyTopBar.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    }

    @Override
    public void unbind() {
        FatigueInfoActivity target = this.target;
        // target is nulled on the first unbind, so any later call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
    }
}
