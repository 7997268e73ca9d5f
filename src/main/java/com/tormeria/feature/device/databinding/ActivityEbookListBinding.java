/*
 * Gives typed access to the views of the activity_ebook_list layout: its root ConstraintLayout and
 * six children looked up by id. Both inflate methods build the view tree and pass its root to
 * bind, which can also wrap a tree inflated elsewhere. An instance is created only after every
 * child is found, so all public fields are non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ActivityEbookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final AppCompatTextView addTv;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvLink;

  // Private so bind is the only caller; it stores the views unchecked, relying on bind to have
  // already rejected nulls.
  private ActivityEbookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull AppCompatTextView addTv,
      @NonNull PullToRefreshLayout mPullToRefreshLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvLink) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addTv = addTv;
    this.mPullToRefreshLayout = mPullToRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.titleBar = titleBar;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits the parent to supplying layout params, so the returned view is the
    // layout's root, not parent; attaching is done below. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_ebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view;
    // with add_layout present but add_tv absent, the exception names add_tv and later views are
    // never looked up.
    missingId: {
      id = R.id.add_layout;
      ConstraintLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_tv;
      AppCompatTextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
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

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_link;
      AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other view type
      // throws ClassCastException here.
      return new ActivityEbookListBinding((ConstraintLayout) rootView, addLayout, addTv,
          mPullToRefreshLayout, mRecyclerView, titleBar, tvLink);
    }
    // The id is turned into its full resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
