/*
 * Binds the item_friend_home layout: a LinearLayout root with a ShapeableImageView, an ImageView,
 * a TextView and a plain View, each found by id. bind looks them up in that order and throws a
 * NullPointerException naming the first one absent, so an instance exists only when all four are
 * present.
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

public final class ItemFriendHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivHead;

    @NonNull
    public final ImageView ivSelector;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View vOnLineState;

    private ItemFriendHomeBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivHead,
            @NonNull ImageView ivSelector, @NonNull TextView tvName, @NonNull View vOnLineState) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivSelector = ivSelector;
        this.tvName = tvName;
        this.vOnLineState = vOnLineState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; attachment happens through addView, which needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static ItemFriendHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_friend_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendHomeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // Assigning id before every lookup is what lets the code after the block report the right
        // view; e.g. with ivSelector missing, the break leaves id at R.id.ivSelector, and tvName
        // and vOnLineState are never searched.
        missingId: {
            id = R.id.ivHead;
            ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ivSelector;
            ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
            if (ivSelector == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vOnLineState;
            View vOnLineState = ViewBindings.findChildViewById(rootView, id);
            if (vOnLineState == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemFriendHomeBinding((LinearLayout) rootView, ivHead, ivSelector, tvName, vOnLineState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
