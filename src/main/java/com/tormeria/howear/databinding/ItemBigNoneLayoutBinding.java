/*
 * Binds the item_big_none_layout tree: a ConstraintLayout root holding a title icon, a shapeable
 * image, two plain text views and an AppCompat text view. inflate creates the tree from the layout
 * and hands it to bind, and bind may also be used on a tree inflated elsewhere. bind resolves the
 * five children in the order ic_title, iv_holder_icon, tv_holder_desc, tv_holder_start,
 * tv_holder_title and stops at the first absent one, so a returned binding never holds a null
 * field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.howear.R;

public final class ItemBigNoneLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icTitle;

    @NonNull
    public final ShapeableImageView ivHolderIcon;

    @NonNull
    public final TextView tvHolderDesc;

    @NonNull
    public final AppCompatTextView tvHolderStart;

    @NonNull
    public final TextView tvHolderTitle;

    private ItemBigNoneLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icTitle, @NonNull ShapeableImageView ivHolderIcon,
            @NonNull TextView tvHolderDesc, @NonNull AppCompatTextView tvHolderStart,
            @NonNull TextView tvHolderTitle) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.ivHolderIcon = ivHolderIcon;
        this.tvHolderDesc = tvHolderDesc;
        this.tvHolderStart = tvHolderStart;
        this.tvHolderTitle = tvHolderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBigNoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params; attaching
        // happens through addView, which requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_big_none_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBigNoneLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a break exits this block, id names the
        // view that failed. For example, if tv_holder_start is missing, the tv_holder_title lookup
        // never runs and the message names tv_holder_start.
        missingId: {
            id = R.id.ic_title;
            AppCompatImageView icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }

            id = R.id.iv_holder_icon;
            ShapeableImageView ivHolderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHolderIcon == null) {
                break missingId;
            }

            id = R.id.tv_holder_desc;
            TextView tvHolderDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvHolderDesc == null) {
                break missingId;
            }

            id = R.id.tv_holder_start;
            AppCompatTextView tvHolderStart = ViewBindings.findChildViewById(rootView, id);
            if (tvHolderStart == null) {
                break missingId;
            }

            id = R.id.tv_holder_title;
            TextView tvHolderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHolderTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise a ClassCastException is thrown,
            // even after all five children were found.
            return new ItemBigNoneLayoutBinding((ConstraintLayout) rootView, icTitle, ivHolderIcon,
                    tvHolderDesc, tvHolderStart, tvHolderTitle);
        }
        // Reaching this line means a break fired; the resource name of the missing ID is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
