/*
 * Resolves the seven views of a GradeAdapter.MainHolder (row container, badge image, title, value,
 * unit, tip and time) from the item view, and nulls them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class GradeAdapter$MainHolder_ViewBinding implements Unbinder {
    private GradeAdapter.MainHolder target;

    public GradeAdapter$MainHolder_ViewBinding(GradeAdapter.MainHolder target, View source) {
        this.target = target;

        // llMain is fetched as a plain View, matching its field type. The other lookups also check
        // for ImageView or TextView and throw on a mismatch.
        target.llMain = Utils.findRequiredView(source, R.id.llMain, "field 'llMain'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        GradeAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing fields makes unbind single-use; the next call throws.
        this.target = null;

        target.llMain = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvValue = null;
        target.tvUnit = null;
        target.tvTip = null;
        target.tvTime = null;
    }
}
