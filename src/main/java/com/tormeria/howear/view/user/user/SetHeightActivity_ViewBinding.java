/*
 * Fills SetHeightActivity's view fields from its layout by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. A missing id or a view of the wrong class makes the lookup throw, naming the field. unbind
 * nulls every bound field and the stored target, so calling it twice throws IllegalStateException.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetHeightActivity_ViewBinding implements Unbinder {
    private SetHeightActivity target;

    public SetHeightActivity_ViewBinding(SetHeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetHeightActivity_ViewBinding(SetHeightActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
        // statusBar and line are plain Views, so any view type under those ids is accepted.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
        target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can be nulled after the stored reference is
        // reset.
        SetHeightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tvTip = null;
        target.statusBar = null;
        target.mWheelView = null;
        target.btnLast = null;
        target.line = null;
        target.btnNext = null;
    }
}
