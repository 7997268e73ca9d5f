/*
 * Wraps one inflated activity_not_disturb layout: a LinearLayout root plus twelve required
 * children, namely two LinearLayouts, three Switches, a MyTitleBar and six TextViews. Both inflate
 * overloads end in bind. bind resolves every child by ID and reaches the private constructor only
 * when all twelve were found, so an existing instance never holds a null view. The references are
 * final and set once, so they stay tied to that one view tree, and each inflate call yields a
 * separate binding over fresh views.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNotDisturbBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDisturb;

    @NonNull
    public final LinearLayout llTiming;

    @NonNull
    public final Switch mSwitch3;

    @NonNull
    public final Switch mSwitchtv1;

    @NonNull
    public final Switch mSwitchtv2;

    @NonNull
    public final MyTitleBar mTopBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv3Hint;

    @NonNull
    public final TextView tvIntervaltiming;

    @NonNull
    public final TextView tvtiming;

    /**
     * Private, so bind is the only way in, and it has already null-checked every argument; the
     * parameters follow the same order as its lookups.
     */
    private ActivityNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDisturb,
            @NonNull LinearLayout llTiming, @NonNull Switch mSwitch3, @NonNull Switch mSwitchtv1,
            @NonNull Switch mSwitchtv2, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv3Hint, @NonNull TextView tvIntervaltiming,
            @NonNull TextView tvtiming) {
        this.rootView = rootView;
        this.llDisturb = llDisturb;
        this.llTiming = llTiming;
        this.mSwitch3 = mSwitch3;
        this.mSwitchtv1 = mSwitchtv1;
        this.mSwitchtv2 = mSwitchtv2;
        this.mTopBar = mTopBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv3Hint = tv3Hint;
        this.tvIntervaltiming = tvIntervaltiming;
        this.tvtiming = tvtiming;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so layout_
        // attributes on the layout's root element are dropped until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here and is done by addView below. The parent only lets the
        // inflater build matching layout params for the root, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path; the block ends
        // in a return, so the lines after it run only after a break.
        missingId: {
            id = R.id.ll_disturb;
            LinearLayout llDisturb = ViewBindings.findChildViewById(rootView, id);
            if (llDisturb == null) {
                break missingId;
            }

            // Lookups stop at the first gap. If ll_disturb is found but ll_timing is not, id is
            // left as R.id.ll_timing and the ten lookups after it never run.
            id = R.id.ll_timing;
            LinearLayout llTiming = ViewBindings.findChildViewById(rootView, id);
            if (llTiming == null) {
                break missingId;
            }

            id = R.id.mSwitch3;
            Switch mSwitch3 = ViewBindings.findChildViewById(rootView, id);
            if (mSwitch3 == null) {
                break missingId;
            }

            id = R.id.mSwitchtv1;
            Switch mSwitchtv1 = ViewBindings.findChildViewById(rootView, id);
            if (mSwitchtv1 == null) {
                break missingId;
            }

            id = R.id.mSwitchtv2;
            Switch mSwitchtv2 = ViewBindings.findChildViewById(rootView, id);
            if (mSwitchtv2 == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv3_hint;
            TextView tv3Hint = ViewBindings.findChildViewById(rootView, id);
            if (tv3Hint == null) {
                break missingId;
            }

            id = R.id.tv_intervaltiming;
            TextView tvIntervaltiming = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervaltiming == null) {
                break missingId;
            }

            id = R.id.tvtiming;
            TextView tvtiming = ViewBindings.findChildViewById(rootView, id);
            if (tvtiming == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a LinearLayout; any other root type
            // throws ClassCastException here, after all children were found.
            return new ActivityNotDisturbBinding((LinearLayout) rootView, llDisturb, llTiming, mSwitch3, mSwitchtv1,
                    mSwitchtv2, mTopBar, tv1, tv2, tv3, tv3Hint, tvIntervaltiming, tvtiming);
        }
        // getResourceName renders the numeric ID in package:type/entry form, so the ll_timing case
        // gives a message ending in id/ll_timing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
