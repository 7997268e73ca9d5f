/*
 * Binds the fragment_amap layout, whose FrameLayout root must contain a TextureMapView child with
 * id mMapView. Inflating or binding fails with a NullPointerException naming that id when the
 * child is absent; otherwise getRoot returns the FrameLayout.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.tormeria.feature.friend.R;

public final class FragmentAmapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextureMapView mMapView;

    private FragmentAmapBinding(@NonNull FrameLayout rootView, @NonNull TextureMapView mMapView) {
        this.rootView = rootView;
        this.mMapView = mMapView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false and attaches afterwards with addView, so a true attachToParent
     * needs a non-null parent; when not attaching, the parent only supplies layout params.
     */
    @NonNull
    public static FragmentAmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_amap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAmapBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // Only one child is required, so a break here always reports R.id.mMapView; the root cast
        // in the constructor call throws ClassCastException if the root is not a FrameLayout.
        missingId: {
            id = R.id.mMapView;
            TextureMapView mMapView = ViewBindings.findChildViewById(rootView, id);
            if (mMapView == null) {
                break missingId;
            }

            return new FragmentAmapBinding((FrameLayout) rootView, mMapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
