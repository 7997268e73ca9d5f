/*
 * Binds the item_blind_box_az layout, a ConstraintLayout root with a price and a title text view.
 * inflate builds the tree and delegates to bind. bind looks up tv_price and then tv_title, and
 * either returns the binding or throws naming the first one missing.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemBlindBoxAzBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    private ItemBlindBoxAzBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPrice,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlindBoxAzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlindBoxAzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself; parent still shapes the
        // layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_blind_box_az, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlindBoxAzBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return, so only the path where both lookups
        // succeed builds a binding. id then still names the failed lookup, for example tv_title if
        // only tv_price was found.
        missingId: {
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemBlindBoxAzBinding((ConstraintLayout) rootView, tvPrice, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
