/*
 * Connects BreatheActivity's annotated fields and its onClick handler to the views in the layout.
 * The constructor finds each required view by id under source, casts it and stores it on the
 * target. For the four tabs and img_left it also keeps the view in a field and installs a click
 * listener that forwards to target.onClick. unbind undoes all of this: it clears the target's
 * fields, removes each listener and drops the kept views. It may run only once.
 */
package com.tormeria.howear.view.home.breathe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class BreatheActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private BreatheActivity target;

    /**
     * These five fields keep the clickable views so that unbind can remove their listeners. The
     * target has no field for img_left, so view7f0a01d4 is its only reference.
     */
    private View view7f0a0a22;
    private View view7f0a0a5a;
    private View view7f0a0a41;
    private View view7f0a0ba8;
    private View view7f0a01d4;

    public BreatheActivity_ViewBinding(BreatheActivity target) {
        // With only the activity given, the views are looked up anywhere under the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BreatheActivity_ViewBinding(final BreatheActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when a view is missing or has
        // another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        view7f0a0a22 = view;
        // Every clickable view gets a DebouncingOnClickListener that passes the clicked view to
        // onClick, which then dispatches by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClick'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        view7f0a0a5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        view7f0a0a41 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view7f0a0ba8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // img_left only gets a listener, because the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        view7f0a01d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BreatheActivity target = this.target;
        // A second unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tvDay = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tv9 = null;
        target.mRecyclerView = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // refer to the activity.
        view7f0a0a22.setOnClickListener(null);
        view7f0a0a22 = null;
        view7f0a0a5a.setOnClickListener(null);
        view7f0a0a5a = null;
        view7f0a0a41.setOnClickListener(null);
        view7f0a0a41 = null;
        view7f0a0ba8.setOnClickListener(null);
        view7f0a0ba8 = null;
        view7f0a01d4.setOnClickListener(null);
        view7f0a01d4 = null;
    }
}
