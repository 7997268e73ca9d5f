/*
 * Binds the activity's text views, top bar and save button to views found by id in its layout, and
 * releases them again. One constructor searches the window's decor view and the other searches a
 * given root view; unbind then nulls the same fields.
 */
package com.tormeria.howear.view.user.Assistant;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.TopBar;

public class AssistantInitActivity_ViewBinding implements Unbinder {
    private AssistantInitActivity target;

    @UiThread
    public AssistantInitActivity_ViewBinding(AssistantInitActivity target) {
        // Searching the decor view only finds the ids once the activity's content view is set, so
        // this must run after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssistantInitActivity_ViewBinding(AssistantInitActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or its view has another type, and
        // the quoted text names the failing field.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSpacingDay = Utils.findRequiredViewAsType(source, R.id.tv_spacingDay, "field 'tvSpacingDay'", TextView.class);
        target.tvHoldDay = Utils.findRequiredViewAsType(source, R.id.tv_holdDay, "field 'tvHoldDay'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        AssistantInitActivity target = this.target;
        // A second call throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.mTopBar = null;
        target.tvTime = null;
        target.tvSpacingDay = null;
        target.tvHoldDay = null;
        target.btnSave = null;
    }
}
