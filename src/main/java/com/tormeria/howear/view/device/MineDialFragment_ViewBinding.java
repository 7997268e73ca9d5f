/*
 * Looks up the fragment's two text views and two grids by resource id in the given root view and
 * assigns them to its fields. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls the same four fields.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MineDialFragment_ViewBinding implements Unbinder {
    private MineDialFragment target;

    public MineDialFragment_ViewBinding(MineDialFragment target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerViewHot'", RecyclerView.class);
        target.mRecyclerViewNew = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerViewNew'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineDialFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.mRecyclerViewHot = null;
        target.mRecyclerViewNew = null;
    }
}
