/*
 * Binds the activity's top bar, two text views and list by resource id. The one-argument
 * constructor uses the window's decor view as the root and then delegates to the two-argument
 * constructor. Each lookup throws if its view is missing or has the wrong type. unbind nulls the
 * four fields, and the target is cleared first so that a second unbind throws.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class QrListActivity_ViewBinding implements Unbinder {
    private QrListActivity target;

    public QrListActivity_ViewBinding(QrListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrListActivity_ViewBinding(QrListActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'mTopBar'", MyTopBar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        QrListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tv1 = null;
        target.mRecyclerView = null;
        target.tvTip = null;
    }
}
