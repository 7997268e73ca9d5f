/*
 * Wraps the root VideoPlayerView of the video_play_view layout as a ViewBinding, obtained by
 * inflating that layout or by binding an existing view.
 */
package com.tormeria.module.over.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.tormeria.module.over.R;

public final class VideoPlayViewBinding implements ViewBinding {
    /**
     * The player view itself is the layout root and the binding's only reference.
     */
    @NonNull
    private final VideoPlayerView rootView;

    private VideoPlayViewBinding(@NonNull VideoPlayerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public VideoPlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.video_play_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a VideoPlayerView makes this cast throw ClassCastException.
        return new VideoPlayViewBinding((VideoPlayerView) rootView);
    }
}
