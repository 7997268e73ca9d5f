package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.friend.R;
import com.tormeria.howear.util.MyTopBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import leo.work.support.widget.CircularHornImageView;

/**
 * View binding of activity_locationsharing: the location sharing picture (title bar, user, place, QR code, health
 * tiles and the map picture).
 */
public final class ActivityLocationsharingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTopBar mTopBar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final CircularHornImageView ivMap;

    private ActivityLocationsharingBinding(@NonNull LinearLayout rootView, @NonNull MyTopBar mTopBar, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvLocation, @NonNull ImageView ivQr, @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout llMain, @NonNull CircularHornImageView ivMap) {
        this.rootView = rootView;
        this.mTopBar = mTopBar;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvLocation = tvLocation;
        this.ivQr = ivQr;
        this.mRecyclerView = mRecyclerView;
        this.llMain = llMain;
        this.ivMap = ivMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationsharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationsharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_locationsharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationsharingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mTopBar;
            MyTopBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.ivQr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ivMap;
            CircularHornImageView ivMap = ViewBindings.findChildViewById(rootView, id);
            if (ivMap == null) {
                break missingId;
            }

            return new ActivityLocationsharingBinding((LinearLayout) rootView, mTopBar, ivAvatar, tvName, tvTime, tvLocation, ivQr, mRecyclerView, llMain, ivMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
