/*
 * Inflates item_dial_location_picker_new and binds seven required children under a FrameLayout
 * root: a card view, a ConstraintLayout container, four image views and a LinearLayoutCompat. Both
 * inflate overloads finish in bind, which resolves the ids in a fixed order and returns a complete
 * binding or throws naming the first missing one. Every field is final and non-null once
 * constructed, so code holding the binding can use any view without null checks.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialLocationPickerNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatImageView ivSelected;
    /**
     * Separate id from the other two style image views; bind requires all three to be present.
     */
    @NonNull
    public final AppCompatImageView ivStyleBottom;
    @NonNull
    public final AppCompatImageView ivStyleCenter;
    @NonNull
    public final AppCompatImageView ivStyleTop;

    @NonNull
    public final LinearLayoutCompat llStyle;

    /**
     * Reached only from bind, after all seven lookups have returned non-null views.
     */
    private ItemDialLocationPickerNewBinding(
            @NonNull FrameLayout rootView,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout clContainer,
            @NonNull AppCompatImageView ivSelected,
            @NonNull AppCompatImageView ivStyleBottom,
            @NonNull AppCompatImageView ivStyleCenter,
            @NonNull AppCompatImageView ivStyleTop,
            @NonNull LinearLayoutCompat llStyle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clContainer = clContainer;
        this.ivSelected = ivSelected;
        this.ivStyleBottom = ivStyleBottom;
        this.ivStyleCenter = ivStyleCenter;
        this.ivStyleTop = ivStyleTop;
        this.llStyle = llStyle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialLocationPickerNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view; with no parent, the XML root's layout attributes have no
        // container to apply to until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialLocationPickerNewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as the layout root, which bind
        // searches and casts; attaching happens just below when requested.
        View root = inflater.inflate(R.layout.item_dial_location_picker_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialLocationPickerNewBinding bind(@NonNull View rootView) {
        int id;
        // Order is card_view, cl_container, iv_selected, iv_style_bottom, iv_style_center,
        // iv_style_top, ll_style. Only the first absent id in that order appears in the error.
        missingId:
        {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.iv_style_bottom;
            AppCompatImageView ivStyleBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivStyleBottom == null) {
                break missingId;
            }

            id = R.id.iv_style_center;
            AppCompatImageView ivStyleCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivStyleCenter == null) {
                break missingId;
            }

            // If the bottom and center style views exist but iv_style_top does not, id is
            // R.id.iv_style_top when the block is left, so the message names that resource.
            id = R.id.iv_style_top;
            AppCompatImageView ivStyleTop = ViewBindings.findChildViewById(rootView, id);
            if (ivStyleTop == null) {
                break missingId;
            }

            id = R.id.ll_style;
            // The typed local casts the lookup result, so a view with id ll_style that is not a
            // LinearLayoutCompat throws ClassCastException rather than the missing-id exception.
            LinearLayoutCompat llStyle = ViewBindings.findChildViewById(rootView, id);
            if (llStyle == null) {
                break missingId;
            }

            // All children are resolved before the root is cast to FrameLayout, so a missing child
            // is reported before a wrong root type.
            return new ItemDialLocationPickerNewBinding((FrameLayout) rootView, cardView, clContainer, ivSelected,
                    ivStyleBottom, ivStyleCenter, ivStyleTop, llStyle);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here rather than returning null, so bind either gives a
        // full binding or fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
