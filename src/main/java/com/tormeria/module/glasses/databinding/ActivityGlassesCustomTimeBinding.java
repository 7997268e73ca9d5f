/*
 * Binds the views of the activity_glasses_custom_time layout, whose root is a LinearLayoutCompat,
 * to typed fields: two plain View lines, two row containers, a switch, a title bar and two text
 * views. Callers get an instance from either inflate overload or from bind on an existing root,
 * and every path runs through bind. bind resolves eight ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. As a result, a partly built binding
 * never escapes.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesCustomTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed only as View, so callers get no widget-specific methods on either line.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayoutCompat llEnd;

    @NonNull
    public final LinearLayoutCompat llStart;

    @NonNull
    public final Switch switchWakeup;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvStartEnd;

    @NonNull
    public final AppCompatTextView tvStartTime;

    /**
     * Private, so instances only come from bind after every reference has been checked for null.
     */
    private ActivityGlassesCustomTimeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull View line1, @NonNull View line2, @NonNull LinearLayoutCompat llEnd,
            @NonNull LinearLayoutCompat llStart, @NonNull Switch switchWakeup,
            @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvStartEnd,
            @NonNull AppCompatTextView tvStartTime) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.llEnd = llEnd;
        this.llStart = llStart;
        this.switchWakeup = switchWakeup;
        this.titleBar = titleBar;
        this.tvStartEnd = tvStartEnd;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlassesCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlassesCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params come from parent while bind
        // still receives the layout root.
        View root = inflater.inflate(R.layout.activity_glasses_custom_time, parent, false);
        // A true attachToParent with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlassesCustomTimeBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error path can report it.
        int id;
        missingId: {
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_end;
            LinearLayoutCompat llEnd = ViewBindings.findChildViewById(rootView, id);
            if (llEnd == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayoutCompat llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.switch_wakeup;
            // The result of findChildViewById is cast to the declared type, so a view with this id
            // that is not a Switch throws ClassCastException here rather than the missing-view
            // error.
            Switch switchWakeup = ViewBindings.findChildViewById(rootView, id);
            if (switchWakeup == null) {
                break missingId;
            }

            id = R.id.title_bar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_start_end;
            AppCompatTextView tvStartEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvStartEnd == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException.
            return new ActivityGlassesCustomTimeBinding((LinearLayoutCompat) rootView, line1, line2,
                    llEnd, llStart, switchWakeup, titleBar, tvStartEnd, tvStartTime);
        }
        // Example: with line1 and line2 present but ll_end missing, id is R.id.ll_end here and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
