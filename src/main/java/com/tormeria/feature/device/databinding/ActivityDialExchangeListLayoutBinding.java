/*
 * Binds a layout whose root is a ConstraintLayout to typed references. inflate builds the view
 * tree and passes its root to bind, which looks up six required children by id and hands them,
 * with the root, to the private constructor. Each field is final and set once, so a binding always
 * describes one fixed tree. A missing child makes bind throw rather than return a partly filled
 * object.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class ActivityDialExchangeListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bonusGoTv;

  @NonNull
  public final AppCompatTextView exchangeBonusTv;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final PullToRefreshLayout mPullToRefreshLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDialExchangeListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bonusGoTv, @NonNull AppCompatTextView exchangeBonusTv,
      @NonNull ImageView ivEmptyData, @NonNull PullToRefreshLayout mPullToRefreshLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.bonusGoTv = bonusGoTv;
    this.exchangeBonusTv = exchangeBonusTv;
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

  /**
   * Passes no parent, so the root's layout_ attributes produce no LayoutParams at inflation, and
   * the caller must attach the root itself.
   */
  @NonNull
  public static ActivityDialExchangeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialExchangeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent still supplies LayoutParams for
    // the root, and the tree is added by addView below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_dial_exchange_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialExchangeListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search in id, so the first null leaves the block with
    // id naming that view. Only the first missing view is reported: if bonus_go_tv is found and
    // exchange_bonus_tv is not, the message names exchange_bonus_tv and the last four lookups
    // never run.
    missingId: {
      id = R.id.bonus_go_tv;
      AppCompatTextView bonusGoTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusGoTv == null) {
        break missingId;
      }

      id = R.id.exchange_bonus_tv;
      AppCompatTextView exchangeBonusTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBonusTv == null) {
        break missingId;
      }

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

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root class
      // throws ClassCastException here, after all six lookups have passed.
      return new ActivityDialExchangeListLayoutBinding((ConstraintLayout) rootView, bonusGoTv,
          exchangeBonusTv, ivEmptyData, mPullToRefreshLayout, mRecyclerView, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
