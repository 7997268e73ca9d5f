/*
 * Finds the pull-to-refresh layout, list and empty-state image of the fragment inside the given
 * root view, assigns them to its fields, and clears them on unbind.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;

public class MyHealthWarningOrderFragment_ViewBinding implements Unbinder {
  private MyHealthWarningOrderFragment target;

  /**
   * source is the inflated fragment view that is passed to ButterKnife.bind(this, view).
   */
  public MyHealthWarningOrderFragment_ViewBinding(MyHealthWarningOrderFragment target,
      View source) {
    this.target = target;

    // Each lookup throws straight away if the layout lacks the id or the view is of another class.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyHealthWarningOrderFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding its views after unbinding.
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivNoData = null;
  }
}
