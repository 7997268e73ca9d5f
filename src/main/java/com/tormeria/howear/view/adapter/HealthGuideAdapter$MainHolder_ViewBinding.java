/*
 * Binds the row container, image, content text and divider of a HealthGuideAdapter.MainHolder from
 * its item view, and releases them on unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HealthGuideAdapter$MainHolder_ViewBinding implements Unbinder {
    private HealthGuideAdapter.MainHolder target;

    public HealthGuideAdapter$MainHolder_ViewBinding(HealthGuideAdapter.MainHolder target, View source) {
        this.target = target;

        // llMain and line are fetched untyped as plain View; the image and text lookups also check
        // the class and throw on a mismatch.
        target.llMain = Utils.findRequiredView(source, R.id.llMain, "field 'llMain'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.line = Utils.findRequiredView(source, com.king.zxing.R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        HealthGuideAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes unbind one-shot.
        this.target = null;

        target.llMain = null;
        target.ivImage = null;
        target.tvContent = null;
        target.line = null;
    }
}
