/*
 * Typed holder for the aim_activity_home layout, whose root is a ConstraintLayout. inflate creates
 * the tree and calls bind. bind finds four required children by id and throws a
 * NullPointerException naming the first one it cannot find. The resulting fields are fixed and
 * non-null.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

// AI Music ViewBinding - Home Activity
public final class AimActivityHomeBinding implements ViewBinding {
    /**
     * Layout root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final TextView tvTitle;

    private AimActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull RecyclerView rvStyles,
            @NonNull LinearLayout searchBar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvStyles = rvStyles;
        this.searchBar = searchBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root view is left unattached.
     */
    @NonNull
    public static AimActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AimActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. attachToRoot false keeps the layout root as
        // the returned view, so bind receives the root rather than the parent.
        View root = inflater.inflate(R.layout.aim_activity_home, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AimActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps past this block to the throw, with id naming the missing view.
        // The return is reached only when all four were found.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvStyles;
            RecyclerView rvStyles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvStyles == null) {
                break missingId;
            }

            id = R.id.searchBar;
            LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself is not looked up; it is cast, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new AimActivityHomeBinding((ConstraintLayout) rootView, ivBack, rvStyles, searchBar, tvTitle);
        }
        // Resolves the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
