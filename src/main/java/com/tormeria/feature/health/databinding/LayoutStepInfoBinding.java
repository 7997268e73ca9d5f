/*
 * Binds the step info layout, whose LinearLayout root must contain one required text view,
 * step_statistics. The inflate methods build the tree from R.layout.layout_step_info and pass its
 * root to bind, which either returns a binding holding that view or throws.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutStepInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView stepStatistics;

    private LayoutStepInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView stepStatistics) {
        this.rootView = rootView;
        this.stepStatistics = stepStatistics;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStepInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStepInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false, so parent only supplies layout params; addView does the
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_step_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStepInfoBinding bind(@NonNull View rootView) {
        int id = R.id.step_statistics;
        AppCompatTextView stepStatistics = ViewBindings.findChildViewById(rootView, id);
        // Only the root's descendants are searched, so the root's own id cannot satisfy this
        // check. An absent child is reported by resource name.
        if (stepStatistics == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        return new LayoutStepInfoBinding((LinearLayout) rootView, stepStatistics);
    }
}
