/*
 * Finds every view the customize-dial screen uses inside a given root view and stores each one in
 * the matching field of the activity. Every lookup is required, so a missing view or a view of the
 * wrong type fails at bind time instead of later. The install button and the three item rows all
 * send clicks to the one onViewClicked handler, which must tell them apart by view id. The views
 * that get listeners are also kept in this binding, so unbind can detach them. unbind may run only
 * once, and after it runs the activity's bound fields are null.
 */
package com.tormeria.howear.view.user.device.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class CustomizeDialUIActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs. A null value here is how unbind detects that it has already been
     * called.
     */
    private CustomizeDialUIActivity target;

    /**
     * These are the views that got click listeners. They are kept so unbind can remove the
     * listeners, because ll_item1 to ll_item3 have no field on the activity to reach them through.
     */
    private View view7f0a00a3;
    private View view7f0a0665;
    private View view7f0a0666;
    private View view7f0a0667;

    public CustomizeDialUIActivity_ViewBinding(CustomizeDialUIActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // therefore be set before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeDialUIActivity_ViewBinding(final CustomizeDialUIActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
        target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
        target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // The description names both the field and the method, so a failed lookup reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
        // Checks that the view found for the field really is a Button before it is assigned.
        target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
        view7f0a00a3 = view;
        // The debouncing listener ignores quick repeat taps until the first click has been handled
        // on the main thread, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
        view7f0a0665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onViewClicked'");
        view7f0a0666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onViewClicked'");
        view7f0a0667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomizeDialUIActivity target = this.target;
        // A second call to unbind is rejected instead of being skipped silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.tvLabel3 = null;
        target.mViewPager = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.ivBg = null;
        target.ivStyleTop = null;
        target.ivStyleCenter = null;
        target.ivStyleBottom = null;
        target.mProgressBar = null;
        target.btnInstall = null;

        // Each listener is cleared before the reference is dropped, so the views no longer hold
        // listeners that capture the activity.
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
        view7f0a0665.setOnClickListener(null);
        view7f0a0665 = null;
        view7f0a0666.setOnClickListener(null);
        view7f0a0666 = null;
        view7f0a0667.setOnClickListener(null);
        view7f0a0667 = null;
    }
}
