/*
 * Wraps the fragment_send_video layout, rooted at a SendVideoView with a video ListView inside.
 * inflate builds the tree and gives the root to bind. bind casts the root, then finds the ListView
 * by ID. The same root object ends up in both the private rootView used by getRoot and the public
 * sendVideoView field.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.SendVideoView;

public final class FragmentSendVideoBinding implements ViewBinding {
    @NonNull
    private final SendVideoView rootView;

    @NonNull
    public final SendVideoView sendVideoView;

    @NonNull
    public final ListView videoListView;

    /**
     * The constructor takes the SendVideoView before the ListView, the reverse of the field order
     * in the other send bindings.
     */
    private FragmentSendVideoBinding(@NonNull SendVideoView rootView,
                                     @NonNull SendVideoView sendVideoView,
                                     @NonNull ListView videoListView) {
        this.rootView = rootView;
        this.sendVideoView = sendVideoView;
        this.videoListView = videoListView;
    }

    @Override
    @NonNull
    public SendVideoView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachment is done manually afterwards, so a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.fragment_send_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendVideoBinding bind(@NonNull View rootView) {

        // The cast comes before the child lookup here, so a root of the wrong type throws
        // ClassCastException before a missing ListView can be reported.
        SendVideoView sendVideoView = (SendVideoView) rootView;

        int id;

        id = R.id.video_list_view;
        ListView videoListView = ViewBindings.findChildViewById(rootView, id);
        if (videoListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new FragmentSendVideoBinding((SendVideoView) rootView, sendVideoView, videoListView);
    }
}
