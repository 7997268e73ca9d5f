/*
 * Binds the activity_glasses_feature_edit layout, a LinearLayoutCompat root holding two
 * RecyclerViews and a title bar. Both inflate overloads route into bind, which looks up the three
 * ids in order and throws a NullPointerException naming the first missing one. Otherwise it builds
 * an object with final references to all three views.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesFeatureEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvFeatureEdit;

    @NonNull
    public final RecyclerView rvFeatureEditNot;

    @NonNull
    public final MyTitleBar titleBar;

    /**
     * Only bind calls this, so every field is non-null.
     */
    private ActivityGlassesFeatureEditBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvFeatureEdit, @NonNull RecyclerView rvFeatureEditNot,
            @NonNull MyTitleBar titleBar) {
        this.rootView = rootView;
        this.rvFeatureEdit = rvFeatureEdit;
        this.rvFeatureEditNot = rvFeatureEditNot;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesFeatureEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent; attaching happens via addView after
     * inflating, so bind receives the root itself.
     */
    @NonNull
    public static ActivityGlassesFeatureEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_glasses_feature_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks rv_feature_edit, then rv_feature_edit_not, then title_bar; a missing
     * rv_feature_edit_not stops the method before title_bar is searched.
     */
    @NonNull
    public static ActivityGlassesFeatureEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_feature_edit;
            RecyclerView rvFeatureEdit = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatureEdit == null) {
                break missingId;
            }

            id = R.id.rv_feature_edit_not;
            RecyclerView rvFeatureEditNot = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatureEditNot == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
            return new ActivityGlassesFeatureEditBinding((LinearLayoutCompat) rootView, rvFeatureEdit,
                    rvFeatureEditNot, titleBar);
        }
        // Only reached by break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
