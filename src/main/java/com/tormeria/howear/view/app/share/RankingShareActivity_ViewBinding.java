/*
 * Connects a RankingShareActivity's view fields to the views in its layout, and later lets go of
 * them. Construction looks up each field's view by id under a source view and stores it on the
 * activity. unbind clears those fields and the binder's own reference, and it can succeed only
 * once.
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
import leo.work.support.widget.CircularHornImageView;

public class RankingShareActivity_ViewBinding implements Unbinder {
    private RankingShareActivity target;

    /**
     * Uses the window's decor view as the lookup root. The activity's content view must already be
     * set, or the lookups below find nothing and fail.
     */
    public RankingShareActivity_ViewBinding(RankingShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankingShareActivity_ViewBinding(RankingShareActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // under source or the view has another type. Binding stops at the first such failure, so
        // later fields stay unset.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", CircularHornImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        RankingShareActivity target = this.target;
        // The target reference is the "still bound" flag. Once it is null, a second unbind fails
        // here instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.ivBg = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvNo = null;
        target.ivContent = null;
        target.tv1 = null;
        target.ivQr = null;
        target.mNestedScrollView = null;
    }
}
