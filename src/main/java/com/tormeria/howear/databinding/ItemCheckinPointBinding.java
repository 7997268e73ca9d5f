/*
 * Binds the item_checkin_point layout, a LinearLayout root containing a status image and three
 * text views. inflate builds the tree from a LayoutInflater and delegates to bind, which can also
 * wrap an existing tree. bind searches for the four children in the fixed order ivStatus,
 * tvAddress, tvCheckin, tvPointName and throws at the first missing one, so every field of a
 * returned binding is set.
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

public final class ItemCheckinPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCheckin;

    @NonNull
    public final TextView tvPointName;

    private ItemCheckinPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
            @NonNull TextView tvAddress, @NonNull TextView tvCheckin, @NonNull TextView tvPointName) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvAddress = tvAddress;
        this.tvCheckin = tvCheckin;
        this.tvPointName = tvPointName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckinPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckinPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only provides layout params; addView
        // attaches it when asked and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_checkin_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckinPointBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits this block with id holding the ID just searched for. For example, if
        // tvCheckin is absent, the tvPointName lookup is skipped and the message names tvCheckin.
        missingId: {
            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCheckin;
            TextView tvCheckin = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckin == null) {
                break missingId;
            }

            id = R.id.tvPointName;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            return new ItemCheckinPointBinding((LinearLayout) rootView, ivStatus, tvAddress, tvCheckin,
                    tvPointName);
        }
        // getResourceName converts the numeric ID to its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
