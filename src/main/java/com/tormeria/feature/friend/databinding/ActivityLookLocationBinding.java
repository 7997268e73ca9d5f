package com.tormeria.feature.friend.databinding;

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
import com.amap.api.maps.MapView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_look_location: a shared place on the map (title bar, map, my-location button, the place's
 * name and address, the navigate button).
 */
public final class ActivityLookLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final ImageView btnLocation;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView btnNavigation;

    private ActivityLookLocationBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar titleBar, @NonNull MapView mapView, @NonNull ImageView btnLocation, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView btnNavigation) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.mapView = mapView;
        this.btnLocation = btnLocation;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.btnNavigation = btnNavigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLookLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLookLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_look_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLookLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.btnLocation;
            ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnLocation == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.btnNavigation;
            TextView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            return new ActivityLookLocationBinding((LinearLayout) rootView, titleBar, mapView, btnLocation, tvTitle, tvDesc, btnNavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
