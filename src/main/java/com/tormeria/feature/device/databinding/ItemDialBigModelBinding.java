/*
 * Wraps the item_dial_big_model layout in a binding whose final fields hold its image and text
 * children. Both inflate overloads build the tree and delegate to bind, which resolves iv_model
 * and then tv_model beneath the given root. The root must be a LinearLayoutCompat, and bind throws
 * instead of returning a partial binding when either child id is absent.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemDialBigModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivModel;

    @NonNull
    public final AppCompatTextView tvModel;

    private ItemDialBigModelBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivModel,
            @NonNull AppCompatTextView tvModel) {
        this.rootView = rootView;
        this.ivModel = ivModel;
        this.tvModel = tvModel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialBigModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialBigModelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params for
        // the root while the returned view is still the root itself, which bind needs.
        View root = inflater.inflate(R.layout.item_dial_big_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialBigModelBinding bind(@NonNull View rootView) {
        // If iv_model is found but tv_model is not, id still holds R.id.tv_model when the break
        // leaves the block, so the exception names that resource.
        int id;
        missingId:
        {
            id = R.id.iv_model;
            AppCompatImageView ivModel = ViewBindings.findChildViewById(rootView, id);
            if (ivModel == null) {
                break missingId;
            }


            id = R.id.tv_model;
            AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            // The cast runs only once both children exist, so a root of another type fails with
            // ClassCastException rather than the missing-id message.
            return new ItemDialBigModelBinding((LinearLayoutCompat) rootView, ivModel, tvModel);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
