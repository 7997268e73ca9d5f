/*
 * Binds the three view fields of SetObjectDialog by id and clears them again on unbind. The
 * single-argument constructor searches the dialog window's decor view, so it only works after
 * setContentView. Each required lookup fails at bind time if a view is missing or has the wrong
 * type.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetObjectDialog_ViewBinding implements Unbinder {
    private SetObjectDialog target;

    public SetObjectDialog_ViewBinding(SetObjectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetObjectDialog_ViewBinding(SetObjectDialog target, View source) {
        this.target = target;

        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        SetObjectDialog target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.mWheelView1 = null;
        target.tvUnit = null;
    }
}
