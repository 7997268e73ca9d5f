/*
 * Binds the item_friend_share layout, a LinearLayout root with one ImageView and two TextViews.
 * inflate builds the tree and delegates to bind, which finds each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ItemFriendShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvConnect;

    @NonNull
    public final TextView tvTitle;

    private ItemFriendShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvConnect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvConnect = tvConnect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never attaches during inflation; it calls addView afterwards, so a true attachToParent
     * requires a non-null parent.
     */
    @NonNull
    public static ItemFriendShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_friend_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendShareBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with id still holding that view's id.
        int id;
        // id tracks the lookup in progress, ivIcon, then tvConnect, then tvTitle; breaking out
        // leaves it on the view not found, which the lines after the block turn into a name.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvConnect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemFriendShareBinding((LinearLayout) rootView, ivIcon, tvConnect, tvTitle);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
