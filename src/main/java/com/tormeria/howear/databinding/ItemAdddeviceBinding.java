/*
 * Binds the item_adddevice layout: a LinearLayout root containing an image, an inner LinearLayout
 * and two text views, each kept as a public final field. Both inflate overloads build the tree and
 * delegate to bind. bind looks up all four children in order and either builds the binding or
 * throws with the name of the first one not found.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class ItemAdddeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTip;

    private ItemAdddeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
            @NonNull LinearLayout llMain, @NonNull TextView tvName, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llMain = llMain;
        this.tvName = tvName;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdddeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdddeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching the
        // view; the optional addView then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_adddevice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdddeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for failures: any break skips the constructor call
        // and lands on the throw, with id still holding the ID that was just searched for.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ItemAdddeviceBinding((LinearLayout) rootView, ivImage, llMain, tvName, tvTip);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, for example one
        // ending in id/tv_tip if the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
