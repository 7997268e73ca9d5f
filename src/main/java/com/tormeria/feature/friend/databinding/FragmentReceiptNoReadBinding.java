/*
 * Wraps the fragment_receipt_no_read layout so callers can reach its views without searching for
 * them. inflate builds the view tree from the layout resource and passes the root to bind. bind
 * finds the one ListView child by ID and keeps it in a public field beside the root, which getRoot
 * returns.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FragmentReceiptNoReadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView receiptNoRead;

    private FragmentReceiptNoReadBinding(@NonNull LinearLayout rootView,
                                         @NonNull ListView receiptNoRead) {
        this.rootView = rootView;
        this.receiptNoRead = receiptNoRead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReceiptNoReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceiptNoReadBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it can supply layout parameters for the root without
        // adding it; the add happens below instead, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_receipt_no_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReceiptNoReadBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.receipt_noRead;
        // findChildViewById searches the root's descendants; if the layout loses or renames the
        // ListView, bind throws NullPointerException naming the resource here, not later at first
        // use.
        ListView receiptNoRead = ViewBindings.findChildViewById(rootView, id);
        if (receiptNoRead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentReceiptNoReadBinding((LinearLayout) rootView, receiptNoRead);
    }
}
