/*
 * Binds the fragment_city_checkin layout, whose root is a FrameLayout, to a RecyclerView and a
 * SwipeRefreshLayout that are found by id. inflate builds the tree and defers to bind, which
 * throws on the first view it cannot find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class FragmentCityCheckinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvCities;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Only reachable from bind, after both lookups have returned non-null views.
     */
    private FragmentCityCheckinBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvCities, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvCities = rvCities;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCityCheckinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root by hand, so bind sees the layout's root
     * and not parent; passing true with a null parent fails at addView.
     */
    @NonNull
    public static FragmentCityCheckinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_city_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCityCheckinBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the failure below can name the missing view.
        int id;
        // rvCities is checked first, so if both views are absent the exception names rvCities.
        missingId: {
            id = R.id.rvCities;
            RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
            if (rvCities == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type raises
            // ClassCastException here.
            return new FragmentCityCheckinBinding((FrameLayout) rootView, rvCities, swipeRefresh);
        }
        // The numeric id left by the failed lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
