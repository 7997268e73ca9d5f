/*
 * Binds the fragment_order layout, a LinearLayout root holding an ImageView, a PullToRefreshLayout
 * and a RecyclerView, to public final fields. inflate builds the view tree and passes it to bind.
 * bind resolves the three ids in order and constructs the binding only after all are found, so
 * each field of a returned instance is non-null.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.feature.user.R;

public final class FragmentOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivEmptyData;

  public final PullToRefreshLayout mPullToRefreshLayout;

  public final RecyclerView mRecyclerView;

  private FragmentOrderBinding(LinearLayout rootView, ImageView ivEmptyData,
      PullToRefreshLayout mPullToRefreshLayout, RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what bind receives. The
    // parent only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated by other means, provided its root is a LinearLayout and the three ids
   * exist beneath it.
   */
  public static FragmentOrderBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentOrderBinding((LinearLayout) rootView, ivEmptyData, mPullToRefreshLayout,
          mRecyclerView);
    }
    // If ivEmptyData is found but mPullToRefreshLayout is not, id holds R.id.mPullToRefreshLayout
    // and the message names it, and mRecyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
