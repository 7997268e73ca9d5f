/*
 * Wraps the fragment_send_image layout, whose root is a SendImageView holding an album GridView.
 * inflate builds the tree and passes the root to bind. bind looks up the GridView by ID and stores
 * it with the root, which is kept both privately for getRoot and as the public sendImageView
 * field. Both fields refer to the same view.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.SendImageView;

public final class FragmentSendImageBinding implements ViewBinding {
    @NonNull
    private final SendImageView rootView;

    @NonNull
    public final GridView albumGridView;

    @NonNull
    public final SendImageView sendImageView;

    private FragmentSendImageBinding(@NonNull SendImageView rootView,
                                     @NonNull GridView albumGridView,
                                     @NonNull SendImageView sendImageView) {
        this.rootView = rootView;
        this.albumGridView = albumGridView;
        this.sendImageView = sendImageView;
    }

    @Override
    @NonNull
    public SendImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendImageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take the parent's layout
        // parameters. The explicit addView below then needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_send_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendImageBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.album_grid_view;
        // The only required child here is a GridView, not a ListView; a missing album_grid_view
        // ends bind with NullPointerException naming that ID.
        GridView albumGridView = ViewBindings.findChildViewById(rootView, id);
        if (albumGridView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root itself is cast to SendImageView, so a differently typed root throws
        // ClassCastException.
        SendImageView sendImageView = (SendImageView) rootView;

        return new FragmentSendImageBinding((SendImageView) rootView, albumGridView,
                sendImageView);
    }
}
