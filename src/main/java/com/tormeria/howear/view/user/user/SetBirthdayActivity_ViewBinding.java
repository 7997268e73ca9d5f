/*
 * Fills SetBirthdayActivity's view fields from its layout by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. A missing id or a wrong view class makes the lookup throw, naming the field. unbind nulls
 * every field and the stored target, so a second call throws IllegalStateException.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.howear.R;

public class SetBirthdayActivity_ViewBinding implements Unbinder {
    private SetBirthdayActivity target;

    public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // statusBar and line are bound as plain Views, so no type check applies to them.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.mWheelDatePicker, "field 'mWheelDatePicker'", WheelDatePicker.class);
        target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for nulling after the stored reference is
        // cleared.
        SetBirthdayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.statusBar = null;
        target.mWheelDatePicker = null;
        target.btnLast = null;
        target.line = null;
        target.btnNext = null;
    }
}
