/*
 * Binds the fragment_amappathrecord layout, whose root is itself a MapView, so no child lookup is
 * done and both rootView and mMapView hold that same object.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.tormeria.feature.friend.R;

public final class FragmentAmappathrecordBinding implements ViewBinding {
    @NonNull
    private final MapView rootView;

    /**
     * Same instance as rootView and the value getRoot returns.
     */
    @NonNull
    public final MapView mMapView;

    private FragmentAmappathrecordBinding(@NonNull MapView rootView, @NonNull MapView mMapView) {
        this.rootView = rootView;
        this.mMapView = mMapView;
    }

    @Override
    @NonNull
    public MapView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAmappathrecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAmappathrecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_amappathrecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAmappathrecordBinding bind(@NonNull View rootView) {
        // The only check bind makes; the message is the parameter name, not a resource name, since
        // no child id is involved.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException rather than a missing-view
        // error.
        MapView mMapView = (MapView) rootView;

        return new FragmentAmappathrecordBinding((MapView) rootView, mMapView);
    }
}
