/*
 * Binds the item_addfamily layout: a RelativeLayout root with an avatar, a container and three
 * text views found by id. bind checks them in a fixed order and throws a NullPointerException
 * naming the first absent id. A returned instance therefore has all five children set. Both
 * inflate overloads end in bind, and the single-argument one passes no parent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class ItemAddfamilyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    private ItemAddfamilyBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivAvatar,
            @NonNull LinearLayout llMain, @NonNull TextView tvId, @NonNull TextView tvName,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llMain = llMain;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddfamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater regardless and attaches with addView afterwards; a true
     * attachToParent with a null parent fails on that addView call.
     */
    @NonNull
    public static ItemAddfamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_addfamily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddfamilyBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // id is reassigned before each lookup so that, after a break, the code below the block
        // reads the id of the view that was not found.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // These resource ids are snake_case, ll_main and tv_id, while the fields are
            // camelCase; renaming either side needs the other kept in step.
            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if the root has another type;
            // it is the only check on the root itself.
            return new ItemAddfamilyBinding((RelativeLayout) rootView, ivAvatar, llMain, tvId, tvName, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
