/*
 * Holds direct references to the views of the item_dia_downl_list layout: a FrameLayout root, a
 * delete icon, a square image, a LinearLayout and two text views. The inflate overloads build the
 * view tree and pass it to bind. bind looks up each child once by ID, so callers such as the dial
 * list adapter read fields instead of searching the tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.device.R;

/**
 * Every field is non-null once an instance exists, because bind throws rather than build an
 * instance with a missing view.
 */
public final class ItemDiaDownlListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivDel;

    @NonNull
    public final SquareImageView ivImage;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private ItemDiaDownlListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivDel,
            @NonNull SquareImageView ivImage, @NonNull LinearLayout llMain, @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivImage = ivImage;
        this.llMain = llMain;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiaDownlListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root is not attached to anything and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiaDownlListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the parent still supplies layout params, then adds
        // the view by hand. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_dia_downl_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiaDownlListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The IDs are checked in a fixed order. The first missing view leaves id set to its ID and
        // breaks to the throw below, so the message names exactly one absent view.
        missingId: {
            id = R.id.iv_del;
            AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_image;
            SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout whose root is another type fails here
            // with ClassCastException.
            return new ItemDiaDownlListBinding((FrameLayout) rootView, ivDel, ivImage, llMain, tvTip, tvTitle);
        }
        // getResourceName turns the int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
