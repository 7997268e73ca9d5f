/*
 * Binds the views of the activity_marketlist layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind looks up four required children by id and hands them, with the
 * RelativeLayout root, to the private constructor. Lookup stops at the first missing id and
 * throws, so a binding that is returned always has every field set.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

/**
 * The private constructor means instances come only from bind or inflate, and each final field is
 * set once there.
 */
public final class ActivityMarketlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityMarketlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no parent type to build LayoutParams for, so the root's XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout parameters. Attaching is a
    // separate addView step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_marketlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketlistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivEmptyData;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.mPullToRefreshLayout;
      PullToRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all four
      // children were found.
      return new ActivityMarketlistBinding((RelativeLayout) rootView, ivEmptyData,
          mPullToRefreshLayout, mRecyclerView, mTopBar);
    }
    // id still holds the value whose lookup failed. For example, if mRecyclerView is absent, the
    // first two lookups succeed and the message ends with its full resource name, in the form
    // package:id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
