/*
 * Wraps the fragment_send_audio layout, whose root view is itself a SendAudioView. inflate builds
 * the tree and hands the root to bind. bind looks up the ListView child by ID and stores the root
 * twice: privately for getRoot and publicly as sendAudioView. Both references point to the same
 * object, so either can be used to reach the custom view.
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

import jiguang.chat.view.SendAudioView;

public final class FragmentSendAudioBinding implements ViewBinding {
    @NonNull
    private final SendAudioView rootView;

    @NonNull
    public final ListView audioListView;

    @NonNull
    public final SendAudioView sendAudioView;

    private FragmentSendAudioBinding(@NonNull SendAudioView rootView,
                                     @NonNull ListView audioListView,
                                     @NonNull SendAudioView sendAudioView) {
        this.rootView = rootView;
        this.audioListView = audioListView;
        this.sendAudioView = sendAudioView;
    }

    @Override
    @NonNull
    public SendAudioView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters. Attaching is done by hand just after, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_send_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendAudioBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.audio_list_view;
        ListView audioListView = ViewBindings.findChildViewById(rootView, id);
        if (audioListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast, not looked up. A layout whose root is not a SendAudioView fails here
        // with ClassCastException, and only after the ListView check has passed.
        SendAudioView sendAudioView = (SendAudioView) rootView;

        return new FragmentSendAudioBinding((SendAudioView) rootView, audioListView,
                sendAudioView);
    }
}
