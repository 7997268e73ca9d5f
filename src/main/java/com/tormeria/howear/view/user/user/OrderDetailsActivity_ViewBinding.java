/*
 * Connects OrderDetailsActivity's view fields to the views in its layout and detaches them again.
 * Construction looks up each field by id and type under a root view, which is either the one given
 * or the activity window's decor view. unbind() sets every field back to null. The binding keeps
 * its target only until unbind(), so a second unbind() throws instead of running twice.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searching from the window's decor view means the activity's layout must already be in
        // place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent under source or the
        // view is not of the requested type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tvOrderItem = Utils.findRequiredViewAsType(source, R.id.tv_orderItem, "field 'tvOrderItem'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
        target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Because target is cleared before the fields, a repeated call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its view tree.
        target.mTopBar = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tvOrderItem = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvOrderNum = null;
        target.tvDate = null;
        target.tvMethod = null;
        target.tvSync = null;
    }
}
