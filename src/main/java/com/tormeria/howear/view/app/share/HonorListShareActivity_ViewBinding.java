/*
 * Binds the view fields of a HonorListShareActivity by id, searching from a root view, and
 * releases them on unbind. Each lookup is required and type-checked, so the layout must contain
 * every listed id with a matching view type. No listeners are attached, so unbind only nulls the
 * fields. unbind succeeds just once per binding object.
 */
package com.tormeria.howear.view.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.NGridView;

public class HonorListShareActivity_ViewBinding implements Unbinder {
    private HonorListShareActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    public HonorListShareActivity_ViewBinding(HonorListShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns every annotated field of the target, so a missing or mistyped id fails the whole
     * bind at that lookup.
     */
    public HonorListShareActivity_ViewBinding(HonorListShareActivity target, View source) {
        this.target = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        // Bound as a plain View, which is enough for the activity's resize call.
        target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        // Unlike the header container, the footer is bound as a RelativeLayout, so the layout's
        // view with this id must be one.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HonorListShareActivity target = this.target;
        if (target != null) {
            // The target is cleared first, so a repeated unbind throws the exception below.
            this.target = null;

            target.mNestedScrollView = null;
            target.mTopBar = null;
            target.ivAvatar = null;
            target.tvName = null;
            target.tvTime = null;
            target.tvNo = null;
            target.rlTop = null;
            target.mGridView = null;
            target.tv1 = null;
            target.ivQr = null;
            target.rlBottom = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
