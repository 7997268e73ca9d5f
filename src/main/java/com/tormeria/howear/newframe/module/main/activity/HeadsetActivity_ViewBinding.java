/*
 * Binds HeadsetActivity's bottom tab views and content frame in the ButterKnife pattern. The
 * constructor looks up each required view in source, casts it and assigns it to the activity's
 * field. It gives the four tab containers debounced click listeners that forward to
 * target.onClick. unbind undoes this: it clears the fields, then detaches the listeners through
 * the container references kept here. It can run only once per binding.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HeadsetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses it to detect a second call.
     */
    private HeadsetActivity target;

    /**
     * Containers kept here so unbind can still remove their listeners after the activity's fields
     * are nulled.
     */
    private View llTab1View;
    private View llTab2View;

    private View llTab4View;
    private View llTab5View;

    public HeadsetActivity_ViewBinding(HeadsetActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // for the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public HeadsetActivity_ViewBinding(final HeadsetActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onClick'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        llTab1View = view;
        // Debouncing drops repeated taps that arrive while an earlier click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four tabs share one handler, which must tell them apart by the clicked
                // view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onClick'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        llTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'llTab4' and method 'onClick'");
        target.llTab4 = Utils.castView(view, R.id.ll_tab4, "field 'llTab4'", LinearLayout.class);
        llTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab5, "field 'llTab5' and method 'onClick'");
        target.llTab5 = Utils.castView(view, R.id.ll_tab5, "field 'llTab5'", LinearLayout.class);
        llTab5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Icon and label pairs plus the content frame are bound without listeners, so nothing for
        // them is kept for unbind.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        target.ivTab5 = Utils.findRequiredViewAsType(source, R.id.iv_tab5, "field 'ivTab5'", ImageView.class);
        target.tvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tvTab5'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        HeadsetActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.llTab1 = null;
        target.llTab2 = null;
        target.llTab4 = null;
        target.llTab5 = null;
        target.ivTab1 = null;
        target.tvTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;
        target.ivTab4 = null;
        target.tvTab4 = null;
        target.ivTab5 = null;
        target.tvTab5 = null;
        target.mFrameLayout = null;


        // The anonymous listeners capture the activity, so detaching them stops the views from
        // holding it after unbinding.
        llTab1View.setOnClickListener(null);
        llTab1View = null;
        llTab2View.setOnClickListener(null);
        llTab2View = null;

        llTab4View.setOnClickListener(null);
        llTab4View = null;
        llTab5View.setOnClickListener(null);
        llTab5View = null;
    }
}
