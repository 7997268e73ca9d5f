/*
 * Binds the activity_glasses_album_edit layout to typed fields so callers need no view lookups by
 * ID. Either inflate overload loads the layout and passes it to bind, which finds the four
 * required children by ID, stops at the first one that is absent, and casts the root to
 * LinearLayoutCompat. Once built, a binding does not change, and its fields and getRoot point into
 * the same view tree that was inflated or passed to bind.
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

public final class ActivityGlassesAlbumEditBinding implements ViewBinding {
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;

    @NonNull
    public final com.tormeria.commonui.MyTitleBar titleBar;

    private ActivityGlassesAlbumEditBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivDel, @NonNull androidx.appcompat.widget.AppCompatImageView ivShare, @NonNull androidx.recyclerview.widget.RecyclerView rvContent, @NonNull com.tormeria.commonui.MyTitleBar titleBar) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivShare = ivShare;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesAlbumEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so the parent
        // still supplies layout params while attaching stays a separate step; when attachToParent
        // is true, parent must be non-null because addView is called on it.
        View view = inflater.inflate(R.layout.activity_glasses_album_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGlassesAlbumEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the view that was not found.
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

            // Reached only when all four lookups returned a view.
            return new ActivityGlassesAlbumEditBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, ivDel, ivShare, rvContent,
                    titleBar);
        }
        // Example: if iv_del and iv_share exist but rv_content does not, the break leaves id at
        // R.id.rv_content, and the message names that resource instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
