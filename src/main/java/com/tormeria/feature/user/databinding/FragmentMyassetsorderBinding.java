/*
 * Binds the fragment_myassetsorder layout, a LinearLayout root holding a PullToRefreshLayout, a
 * RecyclerView and a TextView, to public final fields. inflate creates the view tree and hands it
 * to bind. bind looks the three ids up in order and calls the private constructor only when all
 * exist, so the fields of a returned binding are never null.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.feature.user.R;

public final class FragmentMyassetsorderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PullToRefreshLayout mPullToRefreshLayout;

  public final RecyclerView mRecyclerView;

  public final TextView tvEmptyData;

  private FragmentMyassetsorderBinding(LinearLayout rootView,
      PullToRefreshLayout mPullToRefreshLayout, RecyclerView mRecyclerView, TextView tvEmptyData) {
    this.rootView = rootView;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyassetsorderBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentMyassetsorderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. The explicit addView
    // attaches the root, and fails when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_myassetsorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyassetsorderBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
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

      id = R.id.tvEmptyData;
      // This id must resolve to a TextView or subclass; any other view type throws
      // ClassCastException at this assignment rather than being reported as missing.
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMyassetsorderBinding((LinearLayout) rootView, mPullToRefreshLayout,
          mRecyclerView, tvEmptyData);
    }
    // For example, if mPullToRefreshLayout is missing, id still holds R.id.mPullToRefreshLayout,
    // so the message names it and the other two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
