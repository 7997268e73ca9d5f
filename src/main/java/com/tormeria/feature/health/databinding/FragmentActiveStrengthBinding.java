/*
 * Ties the fragment_active_strength layout to 28 typed child-view references and to its
 * LinearLayoutCompat root. inflate builds the view tree from that layout and forwards it to bind,
 * and bind can also be called on a tree obtained another way. bind resolves the ids one after
 * another and calls the private constructor only after the last one resolves, so every field of a
 * returned instance refers to a real view. Its members mirror the heat binding above, except that
 * avgStrength and totalStrength replace avgKcal and totalKcal.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.chart.IndicatorBarChart;
import com.tormeria.commonui.view.ArcHalfProcessView;
import com.tormeria.commonui.view.SectorView;
import com.tormeria.feature.health.R;

/**
 * Final, with only static factories and a private constructor, so instances come solely from bind.
 * As a ViewBinding it exposes the root through getRoot.
 */
public final class FragmentActiveStrengthBinding implements ViewBinding {
    /**
     * Kept private; outside code reaches it through getRoot, which returns the narrower
     * LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The public fields are final and assigned once in the constructor from views bind has already
     * checked, so none is null while the object exists.
     */
    @NonNull
    public final TextView activeTimeGoal;

    /**
     * avgStrength and totalStrength come from the ids avg_strength and total_strength. The heat
     * binding holds avgKcal and totalKcal in these two places, while both bindings keep rvKcal.
     */
    @NonNull
    public final TextView avgStrength;

    @NonNull
    public final LinearLayoutCompat avgStrengthLayout;

    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final LinearLayoutCompat goalLayout;

    @NonNull
    public final ImageView ivLast;

    @NonNull
    public final ImageView ivRight;

    /**
     * Declared as plain View, so the id may belong to any view class, and only View methods are
     * available without casting.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    /**
     * If the view under this id is not an IndicatorBarChart, bind fails with ClassCastException
     * when it assigns the view, not with the missing-view error.
     */
    @NonNull
    public final IndicatorBarChart mNormalBarChart;

    @NonNull
    public final ArcHalfProcessView progress;

    @NonNull
    public final TextView proportionTitle;

    /**
     * Only the reference is stored here; setting an adapter and a layout manager is left to
     * whoever uses the binding.
     */
    @NonNull
    public final RecyclerView rvKcal;

    @NonNull
    public final View spaceView;

    @NonNull
    public final AppCompatTextView targetProgress;

    @NonNull
    public final AppCompatTextView targetProgressDesc;

    @NonNull
    public final ConstraintLayout targetProgressLayout;

    @NonNull
    public final AppCompatTextView targetProgressStart;

    @NonNull
    public final AppCompatTextView targetProgressTitle;

    @NonNull
    public final AppCompatTextView targetProgressUnit;

    @NonNull
    public final LinearLayoutCompat totalAvgLayout;

    @NonNull
    public final TextView totalStrength;

    @NonNull
    public final LinearLayoutCompat totalStrengthLayout;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvDay;

    /**
     * Bound from tv_Proportion. The resource name keeps its capital P, so that spelling is what an
     * error message for this view would show.
     */
    @NonNull
    public final TextView tvProportion;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final SectorView viewSector;

    /**
     * Parameters follow field order with the root first. Since several neighbouring parameters
     * share a type, a reordered argument list still compiles and quietly puts a view in the wrong
     * field.
     */
    private FragmentActiveStrengthBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView activeTimeGoal, @NonNull TextView avgStrength,
            @NonNull LinearLayoutCompat avgStrengthLayout, @NonNull ConstraintLayout clView,
            @NonNull LinearLayoutCompat goalLayout, @NonNull ImageView ivLast,
            @NonNull ImageView ivRight, @NonNull View line, @NonNull View line2,
            @NonNull IndicatorBarChart mNormalBarChart, @NonNull ArcHalfProcessView progress,
            @NonNull TextView proportionTitle, @NonNull RecyclerView rvKcal,
            @NonNull View spaceView, @NonNull AppCompatTextView targetProgress,
            @NonNull AppCompatTextView targetProgressDesc,
            @NonNull ConstraintLayout targetProgressLayout,
            @NonNull AppCompatTextView targetProgressStart,
            @NonNull AppCompatTextView targetProgressTitle,
            @NonNull AppCompatTextView targetProgressUnit,
            @NonNull LinearLayoutCompat totalAvgLayout, @NonNull TextView totalStrength,
            @NonNull LinearLayoutCompat totalStrengthLayout, @NonNull TextView tvData,
            @NonNull TextView tvDay, @NonNull TextView tvProportion, @NonNull TextView tvTime,
            @NonNull SectorView viewSector) {
        this.rootView = rootView;
        this.activeTimeGoal = activeTimeGoal;
        this.avgStrength = avgStrength;
        this.avgStrengthLayout = avgStrengthLayout;
        this.clView = clView;
        this.goalLayout = goalLayout;
        this.ivLast = ivLast;
        this.ivRight = ivRight;
        this.line = line;
        this.line2 = line2;
        this.mNormalBarChart = mNormalBarChart;
        this.progress = progress;
        this.proportionTitle = proportionTitle;
        this.rvKcal = rvKcal;
        this.spaceView = spaceView;
        this.targetProgress = targetProgress;
        this.targetProgressDesc = targetProgressDesc;
        this.targetProgressLayout = targetProgressLayout;
        this.targetProgressStart = targetProgressStart;
        this.targetProgressTitle = targetProgressTitle;
        this.targetProgressUnit = targetProgressUnit;
        this.totalAvgLayout = totalAvgLayout;
        this.totalStrength = totalStrength;
        this.totalStrengthLayout = totalStrengthLayout;
        this.tvData = tvData;
        this.tvDay = tvDay;
        this.tvProportion = tvProportion;
        this.tvTime = tvTime;
        this.viewSector = viewSector;
    }

    /**
     * Narrows ViewBinding.getRoot's return type to LinearLayoutCompat and returns the same stored
     * root on each call.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the inflater gives the root no LayoutParams, so its own
     * layout_width and layout_height are dropped until some parent assigns params.
     */
    @NonNull
    public static FragmentActiveStrengthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActiveStrengthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater still uses parent to build matching
        // LayoutParams while the decision to attach stays with the flag below.
        View root = inflater.inflate(R.layout.fragment_active_strength, parent, false);
        // parent must not be null when attachToParent is true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Fails with NullPointerException if the layout lacks a required id, and this happens
        // after any attachment above has already taken place.
        return bind(root);
    }

    /**
     * Works on any tree that contains the required ids, whether it came from inflate or from
     * elsewhere; it only reads the tree and changes nothing in it.
     */
    @NonNull
    public static FragmentActiveStrengthBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each null check breaks out of this labeled block and skips the return. id is assigned
        // before each lookup, so after a break it names the view that was not found.
        missingId: {
            id = R.id.active_time_goal;
            // findChildViewById looks below rootView for the id, and the generic result is cast to
            // the local's declared type on assignment.
            TextView activeTimeGoal = ViewBindings.findChildViewById(rootView, id);
            if (activeTimeGoal == null) {
                break missingId;
            }

            // Example: a layout that has active_time_goal but no avg_strength passes the first
            // check and breaks here with id equal to R.id.avg_strength.
            id = R.id.avg_strength;
            TextView avgStrength = ViewBindings.findChildViewById(rootView, id);
            if (avgStrength == null) {
                break missingId;
            }

            id = R.id.avg_strength_layout;
            LinearLayoutCompat avgStrengthLayout = ViewBindings.findChildViewById(rootView, id);
            if (avgStrengthLayout == null) {
                break missingId;
            }

            id = R.id.cl_view;
            ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
            if (clView == null) {
                break missingId;
            }

            id = R.id.goal_layout;
            LinearLayoutCompat goalLayout = ViewBindings.findChildViewById(rootView, id);
            if (goalLayout == null) {
                break missingId;
            }

            id = R.id.iv_last;
            ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
            if (ivLast == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.mNormalBarChart;
            IndicatorBarChart mNormalBarChart = ViewBindings.findChildViewById(rootView, id);
            if (mNormalBarChart == null) {
                break missingId;
            }

            id = R.id.progress;
            ArcHalfProcessView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.proportion_title;
            TextView proportionTitle = ViewBindings.findChildViewById(rootView, id);
            if (proportionTitle == null) {
                break missingId;
            }

            id = R.id.rv_kcal;
            RecyclerView rvKcal = ViewBindings.findChildViewById(rootView, id);
            if (rvKcal == null) {
                break missingId;
            }

            id = R.id.space_view;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.target_progress;
            AppCompatTextView targetProgress = ViewBindings.findChildViewById(rootView, id);
            if (targetProgress == null) {
                break missingId;
            }

            id = R.id.target_progress_desc;
            AppCompatTextView targetProgressDesc = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressDesc == null) {
                break missingId;
            }

            id = R.id.target_progress_layout;
            ConstraintLayout targetProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressLayout == null) {
                break missingId;
            }

            id = R.id.target_progress_start;
            AppCompatTextView targetProgressStart = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressStart == null) {
                break missingId;
            }

            id = R.id.target_progress_title;
            AppCompatTextView targetProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressTitle == null) {
                break missingId;
            }

            id = R.id.target_progress_unit;
            AppCompatTextView targetProgressUnit = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressUnit == null) {
                break missingId;
            }

            id = R.id.total_avg_layout;
            LinearLayoutCompat totalAvgLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalAvgLayout == null) {
                break missingId;
            }

            id = R.id.total_strength;
            TextView totalStrength = ViewBindings.findChildViewById(rootView, id);
            if (totalStrength == null) {
                break missingId;
            }

            id = R.id.total_strength_layout;
            LinearLayoutCompat totalStrengthLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalStrengthLayout == null) {
                break missingId;
            }

            id = R.id.tvData;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_Proportion;
            TextView tvProportion = ViewBindings.findChildViewById(rootView, id);
            if (tvProportion == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Final lookup; getting past it means all 28 children were found.
            id = R.id.view_sector;
            SectorView viewSector = ViewBindings.findChildViewById(rootView, id);
            if (viewSector == null) {
                break missingId;
            }

            // The cast of rootView happens only here, so a root that is not a LinearLayoutCompat
            // throws ClassCastException after every child lookup has succeeded.
            return new FragmentActiveStrengthBinding((LinearLayoutCompat) rootView, activeTimeGoal,
                    avgStrength, avgStrengthLayout, clView, goalLayout, ivLast, ivRight, line, line2,
                    mNormalBarChart, progress, proportionTitle, rvKcal, spaceView, targetProgress,
                    targetProgressDesc, targetProgressLayout, targetProgressStart,
                    targetProgressTitle, targetProgressUnit, totalAvgLayout, totalStrength,
                    totalStrengthLayout, tvData, tvDay, tvProportion, tvTime, viewSector);
        }
        // Only reachable by a break. For the avg_strength example above, getResourceName yields a
        // qualified name of the form package:id/avg_strength.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries the fixed prefix followed by that name, although
        // no null is actually dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
