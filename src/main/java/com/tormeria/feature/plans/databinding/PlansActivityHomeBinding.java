/*
 * Binds the views of the plans_activity_home layout to typed final fields: a header with back
 * icon, a tab bar, a refresh container and two lists with text views. The inflate overloads
 * inflate the layout and then hand the result to bind. bind looks up every child by id and builds
 * the binding only if all are present. Otherwise it throws with the name of the first missing id.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

/** ViewBinding cho plans_activity_home.xml — TabLayout + 2 danh sach */
public final class PlansActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Looked up as a child like the others, so it must sit beneath the root and cannot be the root
     * itself.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTasks;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTemplates;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.widget.TextView tvBadge;

    /**
     * Only bind calls this, after every reference has been checked for null.
     */
    private PlansActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull android.widget.LinearLayout header, @NonNull android.widget.ImageView ivBack, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh, @NonNull androidx.recyclerview.widget.RecyclerView rvTasks, @NonNull androidx.recyclerview.widget.RecyclerView rvTemplates, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvBadge) {
        this.rootView = rootView;
        this.header = header;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.refresh = refresh;
        this.rvTasks = rvTasks;
        this.rvTemplates = rvTemplates;
        this.tvEmpty = tvEmpty;
        this.tvBadge = tvBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static PlansActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlansActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent, if given, only supplies layout
        // params.
        View view = inflater.inflate(R.layout.plans_activity_home, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Fails with NullPointerException naming the first missing id, or with ClassCastException if a
     * view or the root has the wrong type.
     */
    @NonNull
    public static PlansActivityHomeBinding bind(@NonNull View view) {
        // Set before each lookup so that it names the failed view when the block is left early.
        int id;
        missingId: {
            id = R.id.header;
            android.widget.LinearLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivBack;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rvTasks;
            androidx.recyclerview.widget.RecyclerView rvTasks = ViewBindings.findChildViewById(view, id);
            if (rvTasks == null) {
                break missingId;
            }

            id = R.id.rvTemplates;
            androidx.recyclerview.widget.RecyclerView rvTemplates = ViewBindings.findChildViewById(view, id);
            if (rvTemplates == null) {
                break missingId;
            }

            // tabLayout is searched after rvTemplates because lookups follow id names
            // alphabetically, not the order of fields or constructor parameters.
            id = R.id.tabLayout;
            com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            android.widget.TextView tvBadge = ViewBindings.findChildViewById(view, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            android.widget.TextView tvEmpty = ViewBindings.findChildViewById(view, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root cast happens last, after all children were found.
            return new PlansActivityHomeBinding((android.widget.LinearLayout) view, header, ivBack, tabLayout,
                    refresh, rvTasks, rvTemplates, tvEmpty, tvBadge);
        }
        // For a missing tvEmpty, the message ends in id/tvEmpty, preceded by the package name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
