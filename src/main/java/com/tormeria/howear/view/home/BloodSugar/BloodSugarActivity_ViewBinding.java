/*
 * Connects BloodSugarActivity's annotated fields to its layout views by id, and makes four views
 * forward clicks to onClick: the three tabs and the add button. The constructor performs every
 * lookup and listener setup. unbind clears the fields and detaches the listeners, and it may run
 * only once.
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

public class BloodSugarActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind so that a repeated unbind throws instead of running twice.
     */
    private BloodSugarActivity target;

    /**
     * These four views are kept so that unbind can clear their click listeners.
     */
    private View view7f0a043b;
    private View view7f0a050b;
    private View view7f0a04a7;
    private View view7f0a009c;

    public BloodSugarActivity_ViewBinding(BloodSugarActivity target) {
        // Searches from the window's decor view; findRequiredView fails if the layout lacks an id.
        this(target, target.getWindow().getDecorView());
    }

    public BloodSugarActivity_ViewBinding(final BloodSugarActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        // Each tab is both a field and a click target, so it is found once as a View and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        view7f0a043b = view;
        // Repeat taps are debounced before reaching onClick, which updates the tab colors and
        // position.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        view7f0a050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        view7f0a04a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        view7f0a009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BloodSugarActivity target = this.target;
        // Fails fast if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tvDay = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.btnSave = null;

        // Detaching the listeners releases the views' references to the activity.
        view7f0a043b.setOnClickListener(null);
        view7f0a043b = null;
        view7f0a050b.setOnClickListener(null);
        view7f0a050b = null;
        view7f0a04a7.setOnClickListener(null);
        view7f0a04a7 = null;
        view7f0a009c.setOnClickListener(null);
        view7f0a009c = null;
    }
}
