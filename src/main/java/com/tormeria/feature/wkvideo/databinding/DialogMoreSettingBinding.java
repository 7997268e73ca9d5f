/*
 * Holds the two LinearLayout rows of the dialog_more_setting layout, llDelete and llPermission,
 * under a LinearLayoutCompat root. The inflate overloads build the tree and call bind, which looks
 * up both ids and constructs the holder only when each is found. If either is missing, bind throws
 * a NullPointerException naming it, so callers can use both fields without null checks.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogMoreSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llPermission;

    private DialogMoreSettingBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayout llDelete, @NonNull LinearLayout llPermission) {
        this.rootView = rootView;
        this.llDelete = llDelete;
        this.llPermission = llPermission;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false returns the layout root for bind; a non-null parent is required
        // only when attachToParent is true, since addView follows.
        View root = inflater.inflate(R.layout.dialog_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoreSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // llDelete is checked first, so its absence is reported even if llPermission is missing
        // too.
        missingId: {
            id = R.id.llDelete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.llPermission;
            LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
            if (llPermission == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat; a layout with another root type fails here.
            return new DialogMoreSettingBinding((LinearLayoutCompat) rootView, llDelete, llPermission);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
