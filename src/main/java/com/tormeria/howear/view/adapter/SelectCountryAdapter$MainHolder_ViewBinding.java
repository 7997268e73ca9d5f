/*
 * Binds the five views of a country selection row to a SelectCountryAdapter.MainHolder by id, and
 * clears them again in unbind, which may run only once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class SelectCountryAdapter$MainHolder_ViewBinding implements Unbinder {
    private SelectCountryAdapter.MainHolder target;

    public SelectCountryAdapter$MainHolder_ViewBinding(SelectCountryAdapter.MainHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // llMain is declared as a plain View, so it is looked up without a class check; the other
        // lookups also verify the view class.
        target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectCountryAdapter.MainHolder target = this.target;
        // Throws on a repeated unbind, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llMain = null;
        target.ivImage = null;
        target.tvName = null;
        target.ivSelect = null;
    }
}
