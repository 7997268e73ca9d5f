package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.feature.friend.R;
import com.tormeria.howear.util.MyTopBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_membermanagement: the friend management page (its title bar is howear's MyTopBar, which
 * the layout holds for howear's screen of the same name too).
 */
public final class ActivityMembermanagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTopBar mTopBar;

    @NonNull
    public final PullToRefreshLayout mPullToRefreshLayout;

    @NonNull
    public final TextView tvNullData;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final RecyclerView mRecyclerView2;

    @NonNull
    public final LinearLayout llAddNewMember;

    @NonNull
    public final TextView tv1;

    private ActivityMembermanagementBinding(@NonNull LinearLayout rootView, @NonNull MyTopBar mTopBar, @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull TextView tvNullData, @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView mRecyclerView2, @NonNull LinearLayout llAddNewMember, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.mTopBar = mTopBar;
        this.mPullToRefreshLayout = mPullToRefreshLayout;
        this.tvNullData = tvNullData;
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView2 = mRecyclerView2;
        this.llAddNewMember = llAddNewMember;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMembermanagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMembermanagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_membermanagement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMembermanagementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mTopBar;
            MyTopBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.mPullToRefreshLayout;
            PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mPullToRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvNullData;
            TextView tvNullData = ViewBindings.findChildViewById(rootView, id);
            if (tvNullData == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mRecyclerView2;
            RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView2 == null) {
                break missingId;
            }

            id = R.id.llAddNewMember;
            LinearLayout llAddNewMember = ViewBindings.findChildViewById(rootView, id);
            if (llAddNewMember == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            return new ActivityMembermanagementBinding((LinearLayout) rootView, mTopBar, mPullToRefreshLayout, tvNullData, mRecyclerView, mRecyclerView2, llAddNewMember, tv1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
