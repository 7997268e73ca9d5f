/*
 * Binds the activity_glasses_nav layout: two child views are held directly, and the view with id
 * status_bar_layout is wrapped in a StatusBarBinding, so callers reach it as a nested binding
 * object. bind finds container, iv_back and status_bar_layout in that order and throws, naming the
 * first id that is absent.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.module.glasses.R;

/**
 * Use the {@link #inflate} method to create an instance of this class.
 */
public final class ActivityGlassesNavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final StatusBarBinding statusBarLayout;

    private ActivityGlassesNavBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivBack,
            @NonNull StatusBarBinding statusBarLayout) {
        this.rootView = rootView;
        this.container = container;
        this.ivBack = ivBack;
        this.statusBarLayout = statusBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root; when attachToParent is true the
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_glasses_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesNavBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.status_bar_layout;
            // Fetched as a plain View because it is wrapped afterward rather than stored directly;
            // only its presence is checked here.
            View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so StatusBarBinding.bind always receives a found
            // view; anything it throws propagates unchanged instead of going through the
            // missing-id message below.
            StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

            // The cast requires the layout root to be a ConstraintLayout, and the nested binding
            // is stored in place of the raw status bar view.
            return new ActivityGlassesNavBinding((ConstraintLayout) rootView, container, ivBack,
                    binding_statusBarLayout);
        }
        // id still holds the failed lookup, so the message names container, iv_back or
        // status_bar_layout, whichever was absent first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
