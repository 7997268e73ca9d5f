/*
 * Binds the activity_glasses_film_edit_home layout to typed fields: a ConstraintLayout root and
 * edit area, two icons, two row containers, a list, a title bar and a text view. Every way in ends
 * in bind. bind looks up the eight child ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find; otherwise it builds the binding. The title bar here is
 * looked up under the id titleBar, not title_bar, so the layout must declare that exact id.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesFilmEditHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found below the root, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final AppCompatImageView ivDel;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayoutCompat llFilmEditStart;

    @NonNull
    public final LinearLayoutCompat llFilmEditTitle;

    @NonNull
    public final RecyclerView rvFilmEdit;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvFilmEditMgr;

    /**
     * Reached only from bind, after all eight lookups have succeeded.
     */
    private ActivityGlassesFilmEditHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEdit, @NonNull AppCompatImageView ivDel,
            @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llFilmEditStart,
            @NonNull LinearLayoutCompat llFilmEditTitle, @NonNull RecyclerView rvFilmEdit,
            @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvFilmEditMgr) {
        this.rootView = rootView;
        this.clEdit = clEdit;
        this.ivDel = ivDel;
        this.ivShare = ivShare;
        this.llFilmEditStart = llFilmEditStart;
        this.llFilmEditTitle = llFilmEditTitle;
        this.rvFilmEdit = rvFilmEdit;
        this.titleBar = titleBar;
        this.tvFilmEditMgr = tvFilmEditMgr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesFilmEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesFilmEditHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does it when asked, so bind always gets the
        // layout root. Passing parent lets the root's layout params be built for that container.
        View root = inflater.inflate(R.layout.activity_glasses_film_edit_home, parent, false);
        // Needs a non-null parent when true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if iv_share is absent, cl_edit and iv_del are found, id becomes R.id.iv_share, the
     * break skips the remaining five lookups, and the message names iv_share.
     */
    @NonNull
    public static ActivityGlassesFilmEditHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_edit;
            ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
            if (clEdit == null) {
                break missingId;
            }

            id = R.id.iv_del;
            AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_film_edit_start;
            LinearLayoutCompat llFilmEditStart = ViewBindings.findChildViewById(rootView, id);
            if (llFilmEditStart == null) {
                break missingId;
            }

            id = R.id.ll_film_edit_title;
            LinearLayoutCompat llFilmEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (llFilmEditTitle == null) {
                break missingId;
            }

            id = R.id.rv_film_edit;
            RecyclerView rvFilmEdit = ViewBindings.findChildViewById(rootView, id);
            if (rvFilmEdit == null) {
                break missingId;
            }

            // This layout uses titleBar as the id, unlike the title_bar id used in several other
            // layouts here; a layout that declares only title_bar fails at this lookup.
            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_film_edit_mgr;
            AppCompatTextView tvFilmEditMgr = ViewBindings.findChildViewById(rootView, id);
            if (tvFilmEditMgr == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityGlassesFilmEditHomeBinding((ConstraintLayout) rootView, clEdit, ivDel,
                    ivShare, llFilmEditStart, llFilmEditTitle, rvFilmEdit, titleBar, tvFilmEditMgr);
        }
        // getResourceName expands the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
