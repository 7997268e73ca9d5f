/*
 * Binds the activity_glasses_audio_edit layout, a LinearLayoutCompat root holding two image views,
 * an empty-state container, a RecyclerView and a title bar, to public fields. Both inflate
 * overloads lead to bind, which finds the five children by ID in the order they are declared and
 * throws as soon as one is absent. The binding only holds references; visibility, adapters and
 * click handling are set up by the code that uses it.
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

public final class ActivityGlassesAudioEditBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    /**
     * ivDel and ivShare are plain AppCompatImageView references; any click listeners must be
     * attached by the holder of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    /**
     * llEmpty and rvContent are both always present in the bound tree; the binding does not decide
     * which of them is visible.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    private ActivityGlassesAudioEditBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull
            androidx.appcompat.widget.AppCompatImageView ivDel,
            @NonNull
            androidx.appcompat.widget.AppCompatImageView ivShare,
            @NonNull
            androidx.appcompat.widget.LinearLayoutCompat llEmpty,
            @NonNull
            androidx.recyclerview.widget.RecyclerView rvContent,
            @NonNull com.tormeria.commonui.MyTitleBar titleBar) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivShare = ivShare;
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
    public static ActivityGlassesAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching turned off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesAudioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView below keeps parent-based layout params
        // while making attachment optional.
        View view = inflater.inflate(R.layout.activity_glasses_audio_edit, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesAudioEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block carries the exact ID of the
        // missing view to the code after it.
        missingId: {
            id = R.id.iv_del;
            androidx.appcompat.widget.AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_share;
            androidx.appcompat.widget.AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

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

            // Runs only when every lookup succeeded; the root must be a LinearLayoutCompat or the
            // cast fails.
            return new ActivityGlassesAudioEditBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, ivDel,
                    ivShare, llEmpty, rvContent, titleBar);
        }
        // Example: if iv_share is missing, ll_empty, rv_content and titleBar are never looked up,
        // and the message names iv_share alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
