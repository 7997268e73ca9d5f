/*
 * Connects AddBloodSugarActivity's annotated fields to views in its layout by id, and makes four
 * clickable views forward to its onClick. The constructor does all lookups and listener setup at
 * once. unbind later clears the fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.tormeria.howear.view.home.BloodSugar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.TopBar;

public class AddBloodSugarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddBloodSugarActivity target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View view7f0a009c;
    private View view7f0a0253;
    private View view7f0a0260;
    private View view7f0a025b;

    public AddBloodSugarActivity_ViewBinding(AddBloodSugarActivity target) {
        // Uses the window's decor view as the search root. The layout must already be set, because
        // each findRequired call fails when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public AddBloodSugarActivity_ViewBinding(final AddBloodSugarActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // btn_save is both a field and a click target, so it is looked up once as a plain View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view7f0a009c = view;
        // The debouncing listener suppresses rapid repeat taps before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_time, ll_value and ll_type are click targets only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        view7f0a0253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_value, "method 'onClick'");
        view7f0a0260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        view7f0a025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBloodSugarActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tvTime = null;
        target.tvValue = null;
        target.tvType = null;
        target.btnSave = null;

        // Removing the listeners stops these views from holding a reference to the activity
        // through the anonymous listeners.
        view7f0a009c.setOnClickListener(null);
        view7f0a009c = null;
        view7f0a0253.setOnClickListener(null);
        view7f0a0253 = null;
        view7f0a0260.setOnClickListener(null);
        view7f0a0260 = null;
        view7f0a025b.setOnClickListener(null);
        view7f0a025b = null;
    }
}
