/*
 * Binds a list item layout whose root is a RelativeLayout. Bind finds six children by id and also
 * exposes the root as llBleItem, alongside getRoot. Either inflate overload passes the fresh tree
 * to bind, which checks the lookups in a fixed order. It throws on the first missing view;
 * otherwise it passes all of them to the private constructor, and each field keeps the same view
 * for the life of the binding.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

public final class ItemHeadsetDeviceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBluetooth;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ImageView ivHeadsetBox;

    /**
     * The same object as rootView; it is set by a cast in bind rather than found by id, so it is
     * never the subject of a missing-id error.
     */
    @NonNull
    public final RelativeLayout llBleItem;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvConnectState;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Private, so instances exist only through bind; it stores the root twice, as rootView and as
     * llBleItem.
     */
    private ItemHeadsetDeviceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBluetooth, @NonNull ImageView ivDel,
            @NonNull ImageView ivHeadsetBox, @NonNull RelativeLayout llBleItem,
            @NonNull LinearLayout llRight, @NonNull TextView tvConnectState,
            @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.ivBluetooth = ivBluetooth;
        this.ivDel = ivDel;
        this.ivHeadsetBox = ivHeadsetBox;
        this.llBleItem = llBleItem;
        this.llRight = llRight;
        this.tvConnectState = tvConnectState;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadsetDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView below, which throws a NullPointerException
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_headset_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; otherwise the cast partway through throws
     * ClassCastException, after iv_bluetooth, iv_del and iv_headset_box have been found.
     */
    @NonNull
    public static ItemHeadsetDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup breaks out with id still holding the id just tried, so only the first
        // missing view is reported. For example, if iv_del and tv_device_name are both absent, the
        // message names iv_del.
        missingId: {
            id = R.id.iv_bluetooth;
            ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (ivBluetooth == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_headset_box;
            ImageView ivHeadsetBox = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadsetBox == null) {
                break missingId;
            }

            // The root serves as this field without any lookup, so id still holds
            // R.id.iv_headset_box here.
            RelativeLayout llBleItem = (RelativeLayout) rootView;

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.tv_connect_state;
            TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectState == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            return new ItemHeadsetDeviceBinding((RelativeLayout) rootView, ivBluetooth, ivDel,
                    ivHeadsetBox, llBleItem, llRight, tvConnectState, tvDeviceName);
        }
        // Turns the numeric id into its package:id/entry resource name so the message identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
