/*
 * Binds the item_dial_location_picker layout: inflate builds the tree under a FrameLayout root and
 * bind resolves four children, a card view, a ConstraintLayout container and two image views.
 * Lookups run in a fixed order and the first missing id ends binding with an exception, so a
 * returned binding never holds an empty field.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialLocationPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatImageView ivContent;

    @NonNull
    public final AppCompatImageView ivSelected;

    private ItemDialLocationPickerBinding(
            @NonNull FrameLayout rootView,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout clContainer,
            @NonNull AppCompatImageView ivContent,
            @NonNull AppCompatImageView ivSelected) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clContainer = clContainer;
        this.ivContent = ivContent;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, which leaves the caller to
        // place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialLocationPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here keeps the return value as the layout root; a null parent combined with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_dial_location_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialLocationPickerBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed check jump straight to the error path while id keeps the
        // value of the lookup that failed.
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

            // Checked before iv_selected, so if both are absent the message names iv_content.
            id = R.id.iv_content;
            AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all four children are found, so a missing
            // child is reported before a wrong root type.
            return new ItemDialLocationPickerBinding((FrameLayout) rootView, cardView, clContainer, ivContent,
                    ivSelected);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the readable resource name for id, which makes the exception text
        // point at the layout entry involved.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
