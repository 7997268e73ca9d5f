/*
 * Inflates item_dial_diy_picker and binds six required children under a FrameLayout root: a card
 * view, a ConstraintLayout container, three image views and a text view. inflate creates the tree
 * and hands it to bind, which resolves the ids in a fixed order and either returns a complete
 * binding or throws naming the first absent id. References are fixed at construction, so a binding
 * stays tied to one inflated view tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialDiyPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final AppCompatImageView ivStyle;

    @NonNull
    public final AppCompatImageView ivStyle2;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Called only by bind, after every argument has passed its null check.
     */
    private ItemDialDiyPickerBinding(
            @NonNull FrameLayout rootView,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout clContainer,
            @NonNull AppCompatImageView ivSelected,
            @NonNull AppCompatImageView ivStyle,
            @NonNull AppCompatImageView ivStyle2,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clContainer = clContainer;
        this.ivSelected = ivSelected;
        this.ivStyle = ivStyle;
        this.ivStyle2 = ivStyle2;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialDiyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view; the caller is responsible for adding getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialDiyPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping attachment out of the inflate call makes it return the layout root, which bind
        // requires; attachment is then done by addView when requested.
        View root = inflater.inflate(R.layout.item_dial_diy_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialDiyPickerBinding bind(@NonNull View rootView) {
        int id;
        // Order is card_view, cl_container, iv_selected, iv_style, iv_style2, tv_name. That order
        // decides which id is named when several are missing.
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

            id = R.id.iv_style;
            // The typed local narrows the generic lookup result, so a view with this id that is
            // not an AppCompatImageView throws ClassCastException rather than reaching the error
            // path.
            AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.iv_style2;
            // iv_style2 is a separate id from iv_style, so both views must exist in the layout for
            // bind to succeed.
            AppCompatImageView ivStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all six lookups succeed.
            return new ItemDialDiyPickerBinding((FrameLayout) rootView, cardView, clContainer, ivSelected,
                    ivStyle, ivStyle2, tvName);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
