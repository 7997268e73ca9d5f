/*
 * Binds activity_glasses_audio_select to fields for its LinearLayoutCompat root and three required
 * children: llEmpty, rvContent and titleBar. inflate loads the layout and hands it to bind, which
 * finds each child by ID and throws, naming the first one that is absent; otherwise it wraps them
 * all in an unchanging binding.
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

public final class ActivityGlassesAudioSelectBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    /**
     * The empty-state container is bound unconditionally, whether or not the list has items.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    private ActivityGlassesAudioSelectBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull
            androidx.appcompat.widget.LinearLayoutCompat llEmpty,
            @NonNull
            androidx.recyclerview.widget.RecyclerView rvContent,
            @NonNull com.tormeria.commonui.MyTitleBar titleBar) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the flag is handled by the addView call below, which needs
        // parent to be non-null when the flag is true.
        View view = inflater.inflate(R.layout.activity_glasses_audio_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesAudioSelectBinding bind(@NonNull View rootView) {
        int id;
        // The break exits with id left at the ID whose lookup failed, which the error message
        // below relies on.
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

            id = R.id.titleBar;
            com.tormeria.commonui.MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // All three children were found; the root is cast to LinearLayoutCompat.
            return new ActivityGlassesAudioSelectBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                    llEmpty, rvContent, titleBar);
        }
        // Example: with ll_empty missing, id is R.id.ll_empty when the break fires, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
