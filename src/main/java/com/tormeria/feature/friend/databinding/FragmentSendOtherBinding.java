/*
 * Wraps the fragment_send_other layout, rooted at a SendOtherView. inflate creates the views and
 * sends the root to bind. bind locates the ListView by ID and builds the binding, keeping the root
 * as both the private rootView behind getRoot and the public sendOtherView field. The two fields
 * are the same object.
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

import jiguang.chat.view.SendOtherView;

public final class FragmentSendOtherBinding implements ViewBinding {
    @NonNull
    private final SendOtherView rootView;

    @NonNull
    public final ListView otherListView;

    @NonNull
    public final SendOtherView sendOtherView;

    private FragmentSendOtherBinding(@NonNull SendOtherView rootView,
                                     @NonNull ListView otherListView,
                                     @NonNull SendOtherView sendOtherView) {
        this.rootView = rootView;
        this.otherListView = otherListView;
        this.sendOtherView = sendOtherView;
    }

    @Override
    @NonNull
    public SendOtherView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent's layout parameters but left detached. It is then
        // added by hand only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_send_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendOtherBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.other_list_view;
        // If other_list_view is absent from the tree, bind stops with NullPointerException
        // carrying the full resource name.
        ListView otherListView = ViewBindings.findChildViewById(rootView, id);
        if (otherListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // No lookup is done for this field; the root is cast, and a root of another type throws
        // ClassCastException.
        SendOtherView sendOtherView = (SendOtherView) rootView;

        return new FragmentSendOtherBinding((SendOtherView) rootView, otherListView,
                sendOtherView);
    }
}
