/*
 * Binds the item_dial_color_picker layout by resolving two children, the ShapeableImageView
 * img_color and the image view iv_select, under a RelativeLayout root. The inflate overloads
 * produce the root and pass it to bind, which is the only place instances are built, so every
 * field a caller sees was found in the tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.device.R;

public final class ItemDialColorPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView imgColor;

    @NonNull
    public final AppCompatImageView ivSelect;

    /**
     * Private, so instances come only from bind, which passes only views it has already
     * null-checked.
     */
    private ItemDialColorPickerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView imgColor,
            @NonNull AppCompatImageView ivSelect) {
        this.rootView = rootView;
        this.imgColor = imgColor;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the inflated root rather than the parent, because bind needs the layout's top
        // view to search from and to cast.
        View root = inflater.inflate(R.layout.item_dial_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialColorPickerBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as a forward jump: each failed lookup breaks out to the error path
        // with id still naming the view that was not found.
        missingId:
        {
            id = R.id.img_color;
            ShapeableImageView imgColor = ViewBindings.findChildViewById(rootView, id);
            if (imgColor == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // Both children are resolved before the cast, so a missing child is reported by id
            // even when the root type is also wrong.
            return new ItemDialColorPickerBinding((RelativeLayout) rootView, imgColor, ivSelect);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
