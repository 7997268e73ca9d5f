/*
 * Binds the layout_friend_basic_foot layout: a RelativeLayout root with an avatar, an ImageView, a
 * LinearLayout and six TextViews. Both inflate overloads build the tree and pass it to bind. bind
 * checks each required child in field order and throws a NullPointerException naming the first one
 * absent. A returned instance therefore has every field set, and the root is reachable both
 * through getRoot and through rlTop.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class LayoutFriendBasicFootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivEditNicName;

    @NonNull
    public final LinearLayout ll1;

    /**
     * Not a separate child: bind assigns the root itself here, so rlTop and getRoot return the
     * same view.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAgo;

    @NonNull
    public final TextView tvFriendTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOnlineHint;

    @NonNull
    public final TextView tvRemind;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private LayoutFriendBasicFootBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivEditNicName, @NonNull LinearLayout ll1, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvAddress, @NonNull TextView tvAgo, @NonNull TextView tvFriendTime,
            @NonNull TextView tvName, @NonNull TextView tvOnlineHint, @NonNull TextView tvRemind) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivEditNicName = ivEditNicName;
        this.ll1 = ll1;
        this.rlTop = rlTop;
        this.tvAddress = tvAddress;
        this.tvAgo = tvAgo;
        this.tvFriendTime = tvFriendTime;
        this.tvName = tvName;
        this.tvOnlineHint = tvOnlineHint;
        this.tvRemind = tvRemind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFriendBasicFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by a separate addView call rather than by the inflater, so the
     * parent still supplies layout params when not attaching; a true flag with a null parent fails
     * at addView.
     */
    @NonNull
    public static LayoutFriendBasicFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_friend_basic_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFriendBasicFootBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // Before each search id is set to the id being looked up, so a break leaves it at the
        // missing view; e.g. if tvAgo is absent, id holds R.id.tvAgo and the remaining four text
        // views are not searched.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivEditNicName;
            ImageView ivEditNicName = ViewBindings.findChildViewById(rootView, id);
            if (ivEditNicName == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById searches only descendants of rootView; a
            // root of another type throws ClassCastException here, and since no id is assigned it
            // never produces a missing-view message.
            RelativeLayout rlTop = (RelativeLayout) rootView;

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAgo;
            TextView tvAgo = ViewBindings.findChildViewById(rootView, id);
            if (tvAgo == null) {
                break missingId;
            }

            id = R.id.tvFriendTime;
            TextView tvFriendTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendTime == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOnlineHint;
            TextView tvOnlineHint = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineHint == null) {
                break missingId;
            }

            id = R.id.tvRemind;
            TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvRemind == null) {
                break missingId;
            }

            return new LayoutFriendBasicFootBinding((RelativeLayout) rootView, ivAvatar, ivEditNicName, ll1, rlTop,
                    tvAddress, tvAgo, tvFriendTime, tvName, tvOnlineHint, tvRemind);
        }
        // getResourceName converts the failing id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
