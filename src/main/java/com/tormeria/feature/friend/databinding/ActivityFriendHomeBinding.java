package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.friend.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import leo.work.support.widget.CircleImageView;

/**
 * View binding of activity_friend_home: the friends home (map, title row, map buttons, the bottom sheet with the
 * friends' avatars; the map and card fragments are not views).
 */
public final class ActivityFriendHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout flMap;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivComeback;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivNavigation;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final CircleImageView userHead;

    private ActivityFriendHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout flMap, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivMore, @NonNull ImageView ivComeback, @NonNull ImageView ivRefresh, @NonNull ImageView ivShare, @NonNull ImageView ivNavigation, @NonNull FrameLayout flContainer, @NonNull RecyclerView rvUser, @NonNull CircleImageView userHead) {
        this.rootView = rootView;
        this.flMap = flMap;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
        this.ivComeback = ivComeback;
        this.ivRefresh = ivRefresh;
        this.ivShare = ivShare;
        this.ivNavigation = ivNavigation;
        this.flContainer = flContainer;
        this.rvUser = rvUser;
        this.userHead = userHead;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_friend_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFriendHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flMap;
            FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivComeback;
            ImageView ivComeback = ViewBindings.findChildViewById(rootView, id);
            if (ivComeback == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivNavigation;
            ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
            if (ivNavigation == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.rvUser;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            id = R.id.userHead;
            CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            return new ActivityFriendHomeBinding((CoordinatorLayout) rootView, flMap, ivBack, tvTitle, ivMore, ivComeback, ivRefresh, ivShare, ivNavigation, flContainer, rvUser, userHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
