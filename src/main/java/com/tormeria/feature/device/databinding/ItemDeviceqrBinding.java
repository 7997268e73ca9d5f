/*
 * Gives typed access to the views of the item_deviceqr layout: the inflate overloads build the
 * view tree from that resource and pass its root to bind, which looks up each required child by id
 * and throws if one is absent. The root must be a LinearLayout, and since the private constructor
 * is called only from bind, with that root passed twice, getRoot and the llMain field always
 * return the same object.
 */
package com.tormeria.feature.device.databinding;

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

import com.tormeria.feature.device.R;

public final class ItemDeviceqrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvName;

    private ItemDeviceqrBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llMain,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceqrBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout
        // attributes on the XML root stay unused until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceqrBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent.
        // When attachToParent is true, parent must be non-null or addView below throws.
        View root = inflater.inflate(R.layout.item_deviceqr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceqrBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when the block is left early the message below names
        // the first view that was not found.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root is cast only after iv_icon resolves, so a missing icon reports its id
            // before a root of the wrong type could throw ClassCastException.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemDeviceqrBinding(llMain, ivIcon, llMain, tvName);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
