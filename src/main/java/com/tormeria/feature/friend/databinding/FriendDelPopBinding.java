/*
 * Wraps the friend_del_pop layout, a LinearLayoutCompat root with one AppCompatTextView. inflate
 * builds the tree and passes its root to bind. bind finds that view by ID and pairs it with the
 * root.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FriendDelPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnDel;

    private FriendDelPopBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull AppCompatTextView btnDel) {
        this.rootView = rootView;
        this.btnDel = btnDel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendDelPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendDelPopBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root its layout parameters without attaching it.
        // The addView that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.friend_del_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendDelPopBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.btnDel;
        // If btnDel is absent, bind throws NullPointerException naming the ID. If it is present
        // but not an AppCompatTextView, the assignment throws ClassCastException.
        AppCompatTextView btnDel = ViewBindings.findChildViewById(rootView, id);
        if (btnDel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayoutCompat for this cast to succeed.
        return new FriendDelPopBinding((LinearLayoutCompat) rootView, btnDel);
    }
}
