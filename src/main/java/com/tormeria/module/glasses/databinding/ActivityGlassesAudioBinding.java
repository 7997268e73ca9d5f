/*
 * Binds the root LinearLayoutCompat of activity_glasses_audio and its four required children,
 * llEmpty, two RecyclerViews and titleBar, to fields. inflate loads the layout and calls bind,
 * which finds each child by ID in order and throws, naming the first one that is missing. Filling
 * rvType and rvContent, and deciding when llEmpty is shown, is left to whoever holds the binding.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ActivityGlassesAudioBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llEmpty;

    /**
     * rvContent and rvType are separate RecyclerView instances found by rv_content and rv_type;
     * each needs its own adapter and layout manager from the caller before it shows anything.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvType;

    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    private ActivityGlassesAudioBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull
            androidx.appcompat.widget.LinearLayoutCompat llEmpty,
            @NonNull
            androidx.recyclerview.widget.RecyclerView rvContent,
            @NonNull androidx.recyclerview.widget.RecyclerView rvType,
            @NonNull com.tormeria.commonui.MyTitleBar titleBar) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvContent = rvContent;
        this.rvType = rvType;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the result is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies layout params at this point; attaching happens
        // below, so the binding is built from the same view either way.
        View view = inflater.inflate(R.layout.activity_glasses_audio, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesAudioBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out with id still holding the ID that was searched
        // for.
        missingId: {
            id = R.id.ll_empty;
            androidx.appcompat.widget.LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rv_content;
            androidx.recyclerview.widget.RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rv_type;
            androidx.recyclerview.widget.RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.titleBar;
            com.tormeria.commonui.MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // All four children were found; the root is cast to LinearLayoutCompat, which fails if
            // the layout's top element is another type.
            return new ActivityGlassesAudioBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, llEmpty,
                    rvContent, rvType, titleBar);
        }
        // Example: a layout lacking rv_type leaves id at R.id.rv_type, and the thrown message ends
        // with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
