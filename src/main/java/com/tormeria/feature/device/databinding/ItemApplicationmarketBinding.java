package com.tormeria.feature.device.databinding;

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
import com.tormeria.feature.device.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of item_applicationmarket: one app of the watch's app market (icon, name, tip, install button,
 * divider).
 */
public final class ItemApplicationmarketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final ImageView ivApplicationImage;

    @NonNull
    public final TextView tvApplicationName;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final View line;

    private ItemApplicationmarketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain, @NonNull ImageView ivApplicationImage, @NonNull TextView tvApplicationName, @NonNull TextView tvTip, @NonNull TextView tvInstall, @NonNull View line) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.ivApplicationImage = ivApplicationImage;
        this.tvApplicationName = tvApplicationName;
        this.tvTip = tvTip;
        this.tvInstall = tvInstall;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApplicationmarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplicationmarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_applicationmarket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApplicationmarketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llMain;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ivApplicationImage;
            ImageView ivApplicationImage = ViewBindings.findChildViewById(rootView, id);
            if (ivApplicationImage == null) {
                break missingId;
            }

            id = R.id.tvApplicationName;
            TextView tvApplicationName = ViewBindings.findChildViewById(rootView, id);
            if (tvApplicationName == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvInstall;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new ItemApplicationmarketBinding((LinearLayout) rootView, llMain, ivApplicationImage, tvApplicationName, tvTip, tvInstall, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
