/*
 * Holds typed references to the views of the activity_card_expend_list layout: a ConstraintLayout
 * root with an AppCompatImageView, a PullToRefreshLayout, a RecyclerView and a MyTitleBar. inflate
 * builds the tree and hands its root to bind. bind fetches the four children by id and either
 * returns a holder with final fields pointing at them or throws naming the first that is absent.
 */
package com.tormeria.module.aipay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.aipay.R;

public final class ActivityCardExpendListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivEmpty;

  public final PullToRefreshLayout layoutRefresh;

  public final RecyclerView rvReceiveDetail;

  public final MyTitleBar topBar;

  private ActivityCardExpendListBinding(ConstraintLayout rootView, AppCompatImageView ivEmpty,
      PullToRefreshLayout layoutRefresh, RecyclerView rvReceiveDetail, MyTitleBar topBar) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rvReceiveDetail = rvReceiveDetail;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is free-standing and gets no
   * layout params from a container.
   */
  public static ActivityCardExpendListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCardExpendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_expend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCardExpendListBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so if both iv_empty and topBar
      // were absent the exception would name iv_empty.
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      PullToRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_receive_detail;
      RecyclerView rvReceiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvReceiveDetail == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityCardExpendListBinding((ConstraintLayout) rootView, ivEmpty, layoutRefresh,
          rvReceiveDetail, topBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
