/*
 * Binds a list item layout whose root is a ConstraintLayout. It looks up three children by id and
 * exposes the root twice: through getRoot and as clBleItem. Either inflate overload passes the new
 * view to bind. Bind stops at the first missing child and otherwise builds the binding through the
 * private constructor.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

public final class ItemBleheadsetDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConnect;

    /**
     * Refers to the same object as rootView; it comes from a cast, not a lookup, so it can never
     * be the view that is reported missing.
     */
    @NonNull
    public final ConstraintLayout clBleItem;

    @NonNull
    public final ImageView ivHeadset;

    @NonNull
    public final TextView tvHeadsetName;

    private ItemBleheadsetDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConnect, @NonNull ConstraintLayout clBleItem,
            @NonNull ImageView ivHeadset, @NonNull TextView tvHeadsetName) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.clBleItem = clBleItem;
        this.ivHeadset = ivHeadset;
        this.tvHeadsetName = tvHeadsetName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBleheadsetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBleheadsetDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the addView below does that instead, and it throws a
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_bleheadset_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBleheadsetDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still set to the id just tried. For example, if
        // btn_connect and iv_headset are found but tv_headset_name is not, the message names
        // tv_headset_name.
        missingId: {
            id = R.id.btn_connect;
            TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; this
            // happens only after btn_connect has been found.
            ConstraintLayout clBleItem = (ConstraintLayout) rootView;

            id = R.id.iv_headset;
            ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadset == null) {
                break missingId;
            }

            id = R.id.tv_headset_name;
            TextView tvHeadsetName = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadsetName == null) {
                break missingId;
            }

            return new ItemBleheadsetDeviceBinding((ConstraintLayout) rootView, btnConnect,
                    clBleItem, ivHeadset, tvHeadsetName);
        }
        // Converts the failing id into its package:id/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
