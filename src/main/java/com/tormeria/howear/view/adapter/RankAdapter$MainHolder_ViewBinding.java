/*
 * Connects a RankAdapter.MainHolder to the views inside one ranking row and later disconnects it.
 * The constructor looks up each row view by id and stores it in the matching holder field, and
 * unbind clears those fields again. Construction must come before unbind, and unbind works only
 * once per instance.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class RankAdapter$MainHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which marks the binding as cleared.
     */
    private RankAdapter.MainHolder target;

    public RankAdapter$MainHolder_ViewBinding(RankAdapter.MainHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, stops binding with an
        // exception that names the field, so the layout must contain all nine views.
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
        target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RankAdapter.MainHolder target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRank = null;
        target.ivAvatar = null;
        target.ivVip = null;
        target.tvName = null;
        target.ivCountry = null;
        target.tvStepCount = null;
        target.tvLike = null;
        target.ivLike = null;
        target.llLike = null;
    }
}
