/*
 * Binds the fragment_page_order layout, whose root is a RefreshSlideLayout, to an
 * AppCompatImageView, a PullToRefreshLayout and a RecyclerView. inflate builds the tree and calls
 * bind, which resolves iv_empty, layout_refresh and rv_order in that order and constructs the
 * binding only when all three are present.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.commonui.expand.RefreshSlideLayout;
import com.tormeria.feature.user.R;

public final class FragmentPageOrderBinding implements ViewBinding {
  private final RefreshSlideLayout rootView;

  public final AppCompatImageView ivEmpty;

  public final PullToRefreshLayout layoutRefresh;

  public final RecyclerView rvOrder;

  private FragmentPageOrderBinding(RefreshSlideLayout rootView, AppCompatImageView ivEmpty,
      PullToRefreshLayout layoutRefresh, RecyclerView rvOrder) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rvOrder = rvOrder;
  }

  /**
   * Returns the root as a RefreshSlideLayout, narrowing the ViewBinding return type, so callers
   * can use that class's own methods without a cast.
   */
  @Override
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  public static FragmentPageOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPageOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides layout params. The addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPageOrderBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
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

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RefreshSlideLayout.
      return new FragmentPageOrderBinding((RefreshSlideLayout) rootView, ivEmpty, layoutRefresh,
          rvOrder);
    }
    // For example, if iv_empty and layout_refresh are found but rv_order is absent, id holds
    // R.id.rv_order and the NullPointerException message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
