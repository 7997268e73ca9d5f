/*
 * Maps the seven required child views of the activity_glasses_music layout onto non-null final
 * fields. The inflate overloads inflate the layout and pass its root to bind, and callers that
 * already hold an inflated root call bind directly. bind searches for cl_edit, fl_bottom,
 * fl_delete, fl_share, ll_music_btn, rv_music and title_bar in that order. It stops at the first
 * one not found and throws with that id's resource name.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

/**
 * Use the {@link #inflate} method to create an instance of this class.
 */
public final class ActivityGlassesMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final FrameLayout flDelete;

    @NonNull
    public final FrameLayout flShare;

    @NonNull
    public final LinearLayoutCompat llMusicBtn;

    @NonNull
    public final RecyclerView rvMusic;

    @NonNull
    public final MyTitleBar titleBar;

    /**
     * Private so that only bind creates instances, and only after every argument has passed its
     * null check.
     */
    private ActivityGlassesMusicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEdit, @NonNull FrameLayout flBottom,
            @NonNull FrameLayout flDelete, @NonNull FrameLayout flShare,
            @NonNull LinearLayoutCompat llMusicBtn, @NonNull RecyclerView rvMusic,
            @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.clEdit = clEdit;
        this.flBottom = flBottom;
        this.flDelete = flDelete;
        this.flShare = flShare;
        this.llMusicBtn = llMusicBtn;
        this.rvMusic = rvMusic;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root, typed as ConstraintLayout rather than plain View.
        return rootView;
    }

    @NonNull
    public static ActivityGlassesMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's root and not the parent; attaching
        // is done separately with addView.
        View root = inflater.inflate(R.layout.activity_glasses_music, parent, false);
        // When this is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesMusicBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id still set; for example, a missing fl_share
        // leaves id equal to R.id.fl_share, and ll_music_btn, rv_music and title_bar are not
        // searched.
        missingId: {
            id = R.id.cl_edit;
            // The lookup covers the root's descendants but not the root itself; a view with the
            // right id but another class fails the assignment with ClassCastException.
            ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
            if (clEdit == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.fl_delete;
            FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
            if (flDelete == null) {
                break missingId;
            }

            id = R.id.fl_share;
            FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
            if (flShare == null) {
                break missingId;
            }

            id = R.id.ll_music_btn;
            LinearLayoutCompat llMusicBtn = ViewBindings.findChildViewById(rootView, id);
            if (llMusicBtn == null) {
                break missingId;
            }

            id = R.id.rv_music;
            RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
            if (rvMusic == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; any other root type throws
            // ClassCastException even though all seven views were found.
            return new ActivityGlassesMusicBinding((ConstraintLayout) rootView, clEdit, flBottom,
                    flDelete, flShare, llMusicBtn, rvMusic, titleBar);
        }
        // Builds the exception message from the full resource name of the id that failed, not its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
