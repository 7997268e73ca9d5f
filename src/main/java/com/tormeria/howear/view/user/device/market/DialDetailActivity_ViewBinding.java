/*
 * Finds DialDetailActivity's views inside a root view and stores them in its fields, failing at
 * once if any is missing or of the wrong type. Clicks on the install button are sent to
 * onViewClicked. unbind may be called only once; it clears those fields and detaches the listener.
 */
package com.tormeria.howear.view.user.device.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second call can be detected and rejected.
     */
    private DialDetailActivity target;

    /**
     * The install button is kept here so unbind can remove its click listener.
     */
    private View view7f0a00a3;

    public DialDetailActivity_ViewBinding(DialDetailActivity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
        target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
        view7f0a00a3 = view;
        // Rapid repeat taps are dropped, so a double tap starts install or payment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDialName = Utils.findRequiredViewAsType(source, R.id.tv_dialName, "field 'tvDialName'", TextView.class);
    }

    @Override
    public void unbind() {
        DialDetailActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.ivImage = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.tvLabel3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.mProgressBar = null;
        target.btnInstall = null;
        target.tvDialName = null;

        // The listener is detached first, so the button no longer holds a listener that captures
        // the activity.
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
    }
}
