/*
 * Binds the activity_menu_more_list_layout layout: an image view, a PullToRefreshLayout, a
 * RecyclerView and the title bar under a ConstraintLayout root. Each inflate overload creates the
 * tree without attaching it, adds it to the parent only on request, and calls bind, which resolves
 * the four ids in order and returns a binding only when none is missing.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityMenuMoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityMenuMoreListLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means this returns the inflated root even when a parent is given, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.activity_menu_more_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuMoreListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The four checks run top to bottom and stop at the first null; for example, if
    // mPullToRefreshLayout and mTopBar are both missing, id is R.id.mPullToRefreshLayout at the
    // throw and mRecyclerView and mTopBar are never looked up.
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

      // The cast to ConstraintLayout fails with ClassCastException if the root element of the
      // layout is another type.
      return new ActivityMenuMoreListLayoutBinding((ConstraintLayout) rootView, ivEmptyData,
          mPullToRefreshLayout, mRecyclerView, mTopBar);
    }
    // The resource name comes from the root view's Resources, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
