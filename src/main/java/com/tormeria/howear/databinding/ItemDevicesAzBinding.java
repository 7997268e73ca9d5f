package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.howear.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of item_devices_az: one banner of the device page's activity zone (the root, which the
 * blind-box banner's own layout is added to, and the banner picture).
 */
public final class ItemDevicesAzBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout itemDevicesAzLayout;

    @NonNull
    public final ImageView itemDevicesAzIv;

    private ItemDevicesAzBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemDevicesAzLayout,
            @NonNull ImageView itemDevicesAzIv) {
        this.rootView = rootView;
        this.itemDevicesAzLayout = itemDevicesAzLayout;
        this.itemDevicesAzIv = itemDevicesAzIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevicesAzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevicesAzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_devices_az, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevicesAzBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            FrameLayout itemDevicesAzLayout = (FrameLayout) rootView;

            id = R.id.item_devices_az_iv;
            ImageView itemDevicesAzIv = ViewBindings.findChildViewById(rootView, id);
            if (itemDevicesAzIv == null) {
                break missingId;
            }

            return new ItemDevicesAzBinding((FrameLayout) rootView, itemDevicesAzLayout, itemDevicesAzIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
