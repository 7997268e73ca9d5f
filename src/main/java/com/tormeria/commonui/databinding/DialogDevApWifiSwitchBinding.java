/*
 * Wraps the dialog_dev_ap_wifi_switch layout: a ConstraintLayout with a close frame, a content
 * text, a confirm-style text and a tip text. inflate turns the layout into views and hands the
 * root to bind. bind checks each child in turn and returns a binding with all four views, or
 * throws if any is missing.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogDevApWifiSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flClose;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvSure;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Private, with every view passed in non-null by bind; there is no other way to obtain an
     * instance.
     */
    private DialogDevApWifiSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flClose, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvSure, @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.flClose = flClose;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDevApWifiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses null and false, so the view is neither attached nor given params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDevApWifiSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root and not the parent. That
        // keeps the root type that bind casts to.
        View root = inflater.inflate(R.layout.dialog_dev_ap_wifi_switch, parent, false);
        if (attachToParent) {
            // parent must not be null on this path, since it is dereferenced directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDevApWifiSwitchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            id = R.id.fl_close;
            // A FrameLayout with this id is required; a differently typed view throws
            // ClassCastException on assignment instead of being reported as missing.
            FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogDevApWifiSwitchBinding((ConstraintLayout) rootView, flClose, tvContent,
                    tvSure, tvTip);
        }
        // Example: if fl_close and tv_content exist but tv_sure does not, id is R.id.tv_sure here,
        // and tv_tip is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
