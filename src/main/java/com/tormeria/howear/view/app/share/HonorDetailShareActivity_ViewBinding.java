/*
 * Binds the view fields of a HonorDetailShareActivity by id, searching from a root view, and
 * clears them again on unbind. Every lookup is required, so the layout must hold each listed id
 * with a compatible type or binding fails. No listeners are attached, so unbind only nulls the
 * fields. unbind can succeed once per binding object.
 */
package com.tormeria.howear.view.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;

public class HonorDetailShareActivity_ViewBinding implements Unbinder {
    private HonorDetailShareActivity target;

    /**
     * Searches from the window's decor view, which requires the activity's content view to be set
     * already.
     */
    public HonorDetailShareActivity_ViewBinding(HonorDetailShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The fields are assigned in this order, and each lookup checks the found view against the
     * field's declared type.
     */
    public HonorDetailShareActivity_ViewBinding(HonorDetailShareActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        // Stored as a plain View, because the activity only resizes this container and sets its
        // background.
        target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        // Also a plain View: the activity only sizes it and assigns its background image.
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        HonorDetailShareActivity target = this.target;
        if (target != null) {
            // The target is cleared first, so a repeated unbind reaches the exception branch.
            this.target = null;

            target.mTopBar = null;
            target.llTop = null;
            target.ivAvatar = null;
            target.tvName = null;
            target.tvTime = null;
            target.tvNo = null;
            target.ivContent = null;
            target.tv1 = null;
            target.tvTip = null;
            target.ivQr = null;
            target.rlBottom = null;
            target.mNestedScrollView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
