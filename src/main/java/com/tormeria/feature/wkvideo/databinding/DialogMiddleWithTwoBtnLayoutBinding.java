/*
 * Collects the cancel, close and confirm views of the dialog_middle_with_two_btn_layout layout
 * under a ConstraintLayout root. Inflation via either overload funnels into bind, which resolves
 * each of the three ids and constructs the holder only when all are present. A missing id produces
 * a NullPointerException with that id's resource name, raised before any field could be left null.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogMiddleWithTwoBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * Unlike the two TextView fields, close is an ImageView, so bind expects the view with this id
     * to be one.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    private DialogMiddleWithTwoBtnLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancel, @NonNull ImageView close, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogMiddleWithTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMiddleWithTwoBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root even when a parent is
        // given; the parent only supplies layout params, and the next lines attach the root when
        // asked.
        View root = inflater.inflate(R.layout.dialog_middle_with_two_btn_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent cannot be null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMiddleWithTwoBtnLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id, so a miss reports the view that was not found.
        int id;
        // The ids are checked as cancel, close, confirm. If close and confirm are both missing,
        // only close is reported, because the block exits at the first failure.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new DialogMiddleWithTwoBtnLayoutBinding((ConstraintLayout) rootView, cancel,
                    close, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
