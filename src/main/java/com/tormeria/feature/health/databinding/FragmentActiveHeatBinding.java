/*
 * Connects the fragment_active_heat layout to typed Java references for 28 of its child views and
 * to its LinearLayoutCompat root. Callers either pass an inflater to inflate, which creates the
 * view tree and hands it to bind, or call bind directly on a tree they already hold. bind looks up
 * each child in a fixed order and calls the private constructor only after every lookup succeeds;
 * the constructor then copies the views into public final fields. Because of that order no
 * instance exists with a missing view, and a layout lacking any of the ids makes bind throw
 * instead.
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
 * Implements ViewBinding, so code that only knows the ViewBinding interface can still reach the
 * inflated root through getRoot. The class is final and its constructor private, so bind is the
 * single way to obtain an instance.
 */
public final class FragmentActiveHeatBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, which returns it as LinearLayoutCompat
     * rather than plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Every public field below is final and set exactly once by the constructor. bind passes the
     * constructor only views it has checked for null, so callers may dereference these fields
     * directly for the life of this object.
     */
    @NonNull
    public final TextView activeTimeGoal;

    @NonNull
    public final TextView avgKcal;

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
     * line, line2 and spaceView are typed as plain View, so a view of any class under those ids is
     * accepted, and only View methods are reachable without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    /**
     * Held with the IndicatorBarChart type; if a view of a different class sits under this id, the
     * assignment in bind fails with a ClassCastException rather than with a null.
     */
    @NonNull
    public final IndicatorBarChart mNormalBarChart;

    @NonNull
    public final ArcHalfProcessView progress;

    @NonNull
    public final TextView proportionTitle;

    /**
     * The binding only stores this RecyclerView and sets no adapter or layout manager on it;
     * configuring it is left to the code using the binding.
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

    /**
     * totalKcal and avgKcal are the two TextViews that set this binding apart from the strength
     * binding, which holds avgStrength and totalStrength in their place.
     */
    @NonNull
    public final TextView totalKcal;

    @NonNull
    public final LinearLayoutCompat totalStrengthLayout;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvDay;

    /**
     * Filled from the id tv_Proportion, whose resource name keeps the capital P, so an error
     * message about this view reads with that spelling rather than the field's.
     */
    @NonNull
    public final TextView tvProportion;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final SectorView viewSector;

    /**
     * Takes the root first and then the 28 children in field order. Many parameters share the type
     * TextView or AppCompatTextView, so swapping two arguments still compiles and silently binds a
     * view to the wrong field.
     */
    private FragmentActiveHeatBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView activeTimeGoal,
            @NonNull TextView avgKcal, @NonNull LinearLayoutCompat avgStrengthLayout,
            @NonNull ConstraintLayout clView, @NonNull LinearLayoutCompat goalLayout, @NonNull ImageView ivLast,
            @NonNull ImageView ivRight, @NonNull View line, @NonNull View line2, @NonNull IndicatorBarChart mNormalBarChart,
            @NonNull ArcHalfProcessView progress, @NonNull TextView proportionTitle, @NonNull RecyclerView rvKcal,
            @NonNull View spaceView, @NonNull AppCompatTextView targetProgress,
            @NonNull AppCompatTextView targetProgressDesc, @NonNull ConstraintLayout targetProgressLayout,
            @NonNull AppCompatTextView targetProgressStart, @NonNull AppCompatTextView targetProgressTitle,
            @NonNull AppCompatTextView targetProgressUnit, @NonNull LinearLayoutCompat totalAvgLayout,
            @NonNull TextView totalKcal, @NonNull LinearLayoutCompat totalStrengthLayout, @NonNull TextView tvData,
            @NonNull TextView tvDay, @NonNull TextView tvProportion, @NonNull TextView tvTime,
            @NonNull SectorView viewSector) {
        this.rootView = rootView;
        this.activeTimeGoal = activeTimeGoal;
        this.avgKcal = avgKcal;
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
        this.totalKcal = totalKcal;
        this.totalStrengthLayout = totalStrengthLayout;
        this.tvData = tvData;
        this.tvDay = tvDay;
        this.tvProportion = tvProportion;
        this.tvTime = tvTime;
        this.viewSector = viewSector;
    }

    /**
     * Covariant override of ViewBinding.getRoot: callers get the LinearLayoutCompat API without
     * casting, and the same stored instance is returned on every call.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater builds no LayoutParams for the root, so the root element's
     * layout_width and layout_height have no effect until the root is added to a parent that
     * supplies new params.
     */
    @NonNull
    public static FragmentActiveHeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActiveHeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater create LayoutParams
        // that match the parent's type, while attachment stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_active_heat, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh tree, so a layout lacking one of the required ids fails here with
        // a NullPointerException even after the root was already added to parent.
        return bind(root);
    }

    /**
     * Usable on a tree inflated elsewhere as well as on one from inflate; it neither adds nor
     * removes views and only reads references out of the tree.
     */
    @NonNull
    public static FragmentActiveHeatBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Labeled block: each failed check breaks out past the return to the throw below. Because
        // id is reassigned just before every lookup, after a break it still holds the id that came
        // back null.
        missingId: {
            id = R.id.active_time_goal;
            // findChildViewById searches the views beneath rootView, and its generic result is
            // cast to the declared local type at assignment.
            TextView activeTimeGoal = ViewBindings.findChildViewById(rootView, id);
            if (activeTimeGoal == null) {
                break missingId;
            }

            id = R.id.avg_kcal;
            TextView avgKcal = ViewBindings.findChildViewById(rootView, id);
            if (avgKcal == null) {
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

            id = R.id.total_kcal;
            TextView totalKcal = ViewBindings.findChildViewById(rootView, id);
            if (totalKcal == null) {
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

            // This is the last lookup, so reaching the return below means all 28 ids resolved.
            id = R.id.view_sector;
            SectorView viewSector = ViewBindings.findChildViewById(rootView, id);
            if (viewSector == null) {
                break missingId;
            }

            // rootView is cast only here. A root of any other class throws ClassCastException
            // after all lookups have passed, and no partially built binding is ever returned.
            return new FragmentActiveHeatBinding((LinearLayoutCompat) rootView, activeTimeGoal, avgKcal,
                    avgStrengthLayout, clView, goalLayout, ivLast, ivRight, line, line2, mNormalBarChart, progress,
                    proportionTitle, rvKcal, spaceView, targetProgress, targetProgressDesc, targetProgressLayout,
                    targetProgressStart, targetProgressTitle, targetProgressUnit, totalAvgLayout, totalKcal,
                    totalStrengthLayout, tvData, tvDay, tvProportion, tvTime, viewSector);
        }
        // Reached only through a break. For example, if avg_kcal is absent, the first check passes
        // and id is set to R.id.avg_kcal. getResourceName then turns that id into a name of the
        // form package:id/avg_kcal.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is that name appended to a fixed prefix. A NullPointerException is thrown
        // even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
