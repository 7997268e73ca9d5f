/*
 * Binds the item_china_map_header layout, a FrameLayout root wrapping a single ChinaMapView.
 * inflate builds the tree and hands it to bind, which finds the map view by ID or throws, so
 * chinaMapView is never null in a returned binding.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;
import com.tormeria.howear.view.gift.ChinaMapView;

public final class ItemChinaMapHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ChinaMapView chinaMapView;

    private ItemChinaMapHeaderBinding(@NonNull FrameLayout rootView, @NonNull ChinaMapView chinaMapView) {
        this.rootView = rootView;
        this.chinaMapView = chinaMapView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChinaMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChinaMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params; when attachToParent is true it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.item_china_map_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChinaMapHeaderBinding bind(@NonNull View rootView) {
        // With one required child, the missing-view check is inline instead of in a labeled block.
        int id = R.id.chinaMapView;
        ChinaMapView chinaMapView = ViewBindings.findChildViewById(rootView, id);
        if (chinaMapView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException unless the root is a FrameLayout.
        return new ItemChinaMapHeaderBinding((FrameLayout) rootView, chinaMapView);
    }
}
