/*
 * Binds the three views a FeedBackTypeAdapter.MainHolder uses (type name, tip text and row
 * container) from its item view, and nulls them again on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class FeedBackTypeAdapter$MainHolder_ViewBinding implements Unbinder {
    private FeedBackTypeAdapter.MainHolder target;

    public FeedBackTypeAdapter$MainHolder_ViewBinding(FeedBackTypeAdapter.MainHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the item view or holds a view of another
        // class.
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackTypeAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a later unbind fail the null check instead of
        // running twice.
        this.target = null;

        target.tvTypeName = null;
        target.tip = null;
        target.llMain = null;
    }
}
