/*
 * Binds activity_glasses_chat_history to a ConstraintLayout root and two required children, a
 * RecyclerView and a title bar. inflate loads the layout and passes it to bind, which finds both
 * by ID and throws, naming the first missing one.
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

public final class ActivityGlassesChatHistoryBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    /**
     * Looked up by the ID title_bar, not titleBar, so this field depends on that exact ID being
     * present in the layout.
     */
    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    private ActivityGlassesChatHistoryBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull
            androidx.recyclerview.widget.RecyclerView rvContent,
            @NonNull com.tormeria.commonui.MyTitleBar titleBar) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attaching turned off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by the addView call
        // below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_glasses_chat_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesChatHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out with id still set to that view's ID.
        missingId: {
            id = R.id.rv_content;
            androidx.recyclerview.widget.RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.title_bar;
            com.tormeria.commonui.MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when both children were found.
            return new ActivityGlassesChatHistoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    rvContent, titleBar);
        }
        // Example: if title_bar is absent, id stays R.id.title_bar and the thrown message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
