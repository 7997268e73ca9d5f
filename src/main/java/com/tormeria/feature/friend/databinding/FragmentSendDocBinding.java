/*
 * Wraps the fragment_send_doc layout, whose root is a SendDocumentView. inflate creates the tree
 * and forwards its root to bind. bind finds the file ListView by ID and keeps the root both as the
 * private rootView returned by getRoot and as the public sendDocView field. Those two fields hold
 * one and the same view, so code may use whichever reads better.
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

import jiguang.chat.view.SendDocumentView;

public final class FragmentSendDocBinding implements ViewBinding {
    @NonNull
    private final SendDocumentView rootView;

    @NonNull
    public final ListView fileListView;

    @NonNull
    public final SendDocumentView sendDocView;

    private FragmentSendDocBinding(@NonNull SendDocumentView rootView,
                                   @NonNull ListView fileListView,
                                   @NonNull SendDocumentView sendDocView) {
        this.rootView = rootView;
        this.fileListView = fileListView;
        this.sendDocView = sendDocView;
    }

    @Override
    @NonNull
    public SendDocumentView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendDocBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here because attach is false; adding to the
        // parent happens on the next lines, and fails on a null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_send_doc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendDocBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.file_list_view;
        ListView fileListView = ViewBindings.findChildViewById(rootView, id);
        if (fileListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is reused instead of searched for; any other root type throws
        // ClassCastException at this cast.
        SendDocumentView sendDocView = (SendDocumentView) rootView;

        return new FragmentSendDocBinding((SendDocumentView) rootView, fileListView,
                sendDocView);
    }
}
