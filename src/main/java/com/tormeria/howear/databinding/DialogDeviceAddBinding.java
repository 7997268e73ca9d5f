package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.howear.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of dialog_device_add: the home page's add-device menu (the outside area that closes it, add
 * device, scan a code).
 */
public final class DialogDeviceAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View viewClick;

    @NonNull
    public final TextView addDevice;

    @NonNull
    public final TextView scanDevice;

    private DialogDeviceAddBinding(@NonNull FrameLayout rootView, @NonNull View viewClick, @NonNull TextView addDevice, @NonNull TextView scanDevice) {
        this.rootView = rootView;
        this.viewClick = viewClick;
        this.addDevice = addDevice;
        this.scanDevice = scanDevice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_device_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_click;
            View viewClick = ViewBindings.findChildViewById(rootView, id);
            if (viewClick == null) {
                break missingId;
            }

            id = R.id.add_device;
            TextView addDevice = ViewBindings.findChildViewById(rootView, id);
            if (addDevice == null) {
                break missingId;
            }

            id = R.id.scan_device;
            TextView scanDevice = ViewBindings.findChildViewById(rootView, id);
            if (scanDevice == null) {
                break missingId;
            }

            return new DialogDeviceAddBinding((FrameLayout) rootView, viewClick, addDevice, scanDevice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
