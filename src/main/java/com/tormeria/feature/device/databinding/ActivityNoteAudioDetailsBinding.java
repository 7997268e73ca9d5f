/*
 * Binds one inflated activity_note_audio_details layout. Its ConstraintLayout root must contain
 * thirteen children: a nested ConstraintLayout, a FrameLayout, four AppCompatImageViews, five
 * AppCompatTextViews, an AppCompatSeekBar and a MyTitleBar. inflate builds the tree and hands it
 * to bind, which resolves each child in a fixed order. Only a complete set reaches the private
 * constructor, which stores the references in final fields. Callers read the public fields
 * directly, and nothing in the class changes them after construction.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityNoteAudioDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout of its own, found by searching beneath the root, so it is a separate view
     * from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clPlayInfo;

    @NonNull
    public final FrameLayout flPlayState;

    @NonNull
    public final AppCompatImageView ivAudioState;

    @NonNull
    public final AppCompatImageView ivCalendar;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final AppCompatImageView ivTime;

    @NonNull
    public final AppCompatTextView playCurrentTime;

    @NonNull
    public final AppCompatTextView playDurationTime;

    @NonNull
    public final AppCompatSeekBar playSeekBar;

    @NonNull
    public final MyTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvCalendar;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Private so that instances come only from bind, after every one of the thirteen lookups has
     * returned non-null.
     */
    private ActivityNoteAudioDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPlayInfo,
            @NonNull FrameLayout flPlayState, @NonNull AppCompatImageView ivAudioState,
            @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivHead,
            @NonNull AppCompatImageView ivTime, @NonNull AppCompatTextView playCurrentTime,
            @NonNull AppCompatTextView playDurationTime, @NonNull AppCompatSeekBar playSeekBar,
            @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clPlayInfo = clPlayInfo;
        this.flPlayState = flPlayState;
        this.ivAudioState = ivAudioState;
        this.ivCalendar = ivCalendar;
        this.ivHead = ivHead;
        this.ivTime = ivTime;
        this.playCurrentTime = playCurrentTime;
        this.playDurationTime = playDurationTime;
        this.playSeekBar = playSeekBar;
        this.titleBar = titleBar;
        this.tvCalendar = tvCalendar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoteAudioDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's own layout_ attributes get no layout params until a caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoteAudioDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; the parent only shapes the root's layout params, and
        // attaching is done by addView. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_note_audio_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoteAudioDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id holding the one that failed
        // and the error path can name it.
        missingId: {
            id = R.id.cl_play_info;
            // The lookup result is assigned to the declared type, so a view of a different class
            // under this ID throws ClassCastException at the assignment, not the missing-view
            // exception.
            ConstraintLayout clPlayInfo = ViewBindings.findChildViewById(rootView, id);
            if (clPlayInfo == null) {
                break missingId;
            }

            id = R.id.fl_play_state;
            FrameLayout flPlayState = ViewBindings.findChildViewById(rootView, id);
            if (flPlayState == null) {
                break missingId;
            }

            id = R.id.iv_audio_state;
            AppCompatImageView ivAudioState = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioState == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            id = R.id.iv_head;
            AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_time;
            AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            // This lookup runs only after the six before it succeeded. If play_current_time were
            // absent, id would hold R.id.play_current_time, and play_duration_time and the later
            // views would go unchecked.
            id = R.id.play_current_time;
            AppCompatTextView playCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (playCurrentTime == null) {
                break missingId;
            }

            id = R.id.play_duration_time;
            AppCompatTextView playDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (playDurationTime == null) {
                break missingId;
            }

            id = R.id.play_seek_bar;
            AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playSeekBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_calendar;
            AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast also requires a ConstraintLayout root; any other root type throws here even
            // though every child was found.
            return new ActivityNoteAudioDetailsBinding((ConstraintLayout) rootView, clPlayInfo, flPlayState,
                    ivAudioState, ivCalendar, ivHead, ivTime, playCurrentTime, playDurationTime, playSeekBar, titleBar,
                    tvCalendar, tvName, tvTime);
        }
        // The numeric ID becomes a package:type/entry name, so the play_current_time case yields a
        // message ending in id/play_current_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
