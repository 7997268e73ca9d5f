/*
 * Inflates item_dial_bitmap_picker and keeps its card view, four image views and root in final
 * fields. Both inflate overloads end in bind, which checks five child ids in a fixed order and
 * stops at the first absent one. The RelativeLayout root is stored twice, as the private rootView
 * returned by getRoot and as the public rlMain field, so either reaches the same view.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialBitmapPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivDel;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final RelativeLayout rlMain;

    private ItemDialBitmapPickerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CardView cardView,
            @NonNull AppCompatImageView ivAdd,
            @NonNull AppCompatImageView ivDel,
            @NonNull AppCompatImageView ivImage,
            @NonNull AppCompatImageView ivSelect,
            @NonNull RelativeLayout rlMain) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivAdd = ivAdd;
        this.ivDel = ivDel;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.rlMain = rlMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialBitmapPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and false, so the view
        // comes back detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialBitmapPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dial_bitmap_picker, parent, false);
        // The child is added by hand after an unattached inflate, so layout params come from
        // parent; a null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialBitmapPickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run card_view, iv_add, iv_del, iv_image, iv_select. If iv_add and iv_select were
        // both absent, only iv_add is reported, because the first break ends the block.
        missingId:
        {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_add;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_del;
            AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // rlMain is the root itself rather than a looked-up child, so no id check guards it; a
            // root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            return new ItemDialBitmapPickerBinding((RelativeLayout) rootView, cardView, ivAdd, ivDel,
                    ivImage, ivSelect, rlMain);
        }

        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, and that name is what the exception message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
