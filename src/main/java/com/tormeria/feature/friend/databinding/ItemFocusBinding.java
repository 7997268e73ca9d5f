/*
 * Binds the item_focus layout, a LinearLayout root holding two images, a plain View, a nested
 * LinearLayout and five TextViews. bind resolves each child by id in declaration order, breaking
 * out of a labeled block at the first absent one and throwing a NullPointerException that names
 * it. The root is reached both through getRoot and through the rlMain field.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.friend.R;

public final class ItemFocusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llYesno;

    /**
     * Same object as rootView, assigned by a cast in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout rlMain;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvYes;

    private ItemFocusBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivAvatar,
            @NonNull ImageView ivRight, @NonNull View line, @NonNull LinearLayout llYesno,
            @NonNull LinearLayout rlMain, @NonNull TextView tvMessage, @NonNull TextView tvName,
            @NonNull TextView tvNo, @NonNull TextView tvStatus, @NonNull TextView tvYes) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivRight = ivRight;
        this.line = line;
        this.llYesno = llYesno;
        this.rlMain = rlMain;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvNo = tvNo;
        this.tvStatus = tvStatus;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; when attachToParent is true the view is added with addView, so
     * parent must then be non-null.
     */
    @NonNull
    public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_focus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFocusBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // Nine lookups share one id variable; each assigns it before searching, so a break leaves
        // the failing id there for the message built after the block. For example, if tvNo is
        // absent, id holds R.id.tvNo and tvStatus and tvYes are never searched.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // Typed as plain View, so a view of any class with this id passes the lookup.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llYesno;
            LinearLayout llYesno = ViewBindings.findChildViewById(rootView, id);
            if (llYesno == null) {
                break missingId;
            }

            // findChildViewById only looks below rootView, so the root is taken by casting; a
            // non-LinearLayout root throws ClassCastException here.
            LinearLayout rlMain = (LinearLayout) rootView;

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNo;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvYes;
            TextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            return new ItemFocusBinding((LinearLayout) rootView, ivAvatar, ivRight, line, llYesno, rlMain, tvMessage,
                    tvName, tvNo, tvStatus, tvYes);
        }
        // getResourceName yields a package:type/entry string for the failed id, making the message
        // name the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
