/*
 * Wires ScanHeadSetDeviceDialog's annotated fields to views in its content and routes clicks on
 * ib_reSearch to onViewClicked. Binding happens in the constructor, and unbind releases every
 * reference and may run only once.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.widget.anim.LoadingView;

/**
 * butterknife绑定 dialog
 */
public class ScanHeadSetDeviceDialog_ViewBinding implements Unbinder {
    private ScanHeadSetDeviceDialog target;

    /**
     * Holds the clicked view so unbind can detach its listener.
     */
    private View view7f0a01f1;

    @UiThread
    public ScanHeadSetDeviceDialog_ViewBinding(ScanHeadSetDeviceDialog target) {
        // Looks views up in the dialog window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanHeadSetDeviceDialog_ViewBinding(final ScanHeadSetDeviceDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has another type, naming the
        // field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_reSearch, "field 'ib_reSearch' and method 'onViewClicked'");
        target.ib_reSearch = Utils.castView(view, R.id.ib_reSearch, "field 'ib_reSearch'", ImageButton.class);
         view7f0a01f1 = view;
        // The debouncing listener collapses rapid repeat clicks into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rc_headset = Utils.findRequiredViewAsType(source, R.id.rc_headset, "field 'rc_headset'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        ScanHeadSetDeviceDialog target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ib_reSearch = null;
        target.rc_headset = null;
        target.mLoadingView = null;

        view7f0a01f1.setOnClickListener(null);
        view7f0a01f1 = null;
    }
}
