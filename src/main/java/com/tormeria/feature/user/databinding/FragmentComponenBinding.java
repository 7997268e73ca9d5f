/*
 * Binds the fragment_componen layout, a LinearLayout root holding an ImageView, a
 * PullToRefreshLayout and a RecyclerView, to public final fields. inflate creates the view tree
 * and passes it to bind. bind resolves the three ids in order and constructs the binding only when
 * all of them are present.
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

public final class FragmentComponenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivEmptyData;

  public final PullToRefreshLayout mPullToRefreshLayout;

  public final RecyclerView mRecyclerView;

  private FragmentComponenBinding(LinearLayout rootView, ImageView ivEmptyData,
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

  public static FragmentComponenBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentComponenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params
    // while letting this method return the inflated root itself. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_componen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, as long as its root is a LinearLayout and the three
   * ids exist under it.
   */
  public static FragmentComponenBinding bind(View rootView) {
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
      return new FragmentComponenBinding((LinearLayout) rootView, ivEmptyData, mPullToRefreshLayout,
          mRecyclerView);
    }
    // For example, with ivEmptyData and mPullToRefreshLayout present but mRecyclerView absent, id
    // is R.id.mRecyclerView and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
