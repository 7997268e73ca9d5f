/*
 * Wraps the root LinearLayout of the fragment_video_skeleton layout as a ViewBinding, built either
 * by inflating that layout or by binding a view that already exists.
 */
package com.tormeria.module.over.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormeria.module.over.R;

/**
 * View Binding for Fragment with Skeleton View
 */
public final class FragmentVideoSkeletonBinding implements ViewBinding {
    /**
     * The binding keeps only the root; it exposes no child views.
     */
    @NonNull
    private final LinearLayout rootView;

    private FragmentVideoSkeletonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout params without
        // adding the view; attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.fragment_video_skeleton, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoSkeletonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new FragmentVideoSkeletonBinding((LinearLayout) rootView);
    }
}
