/*
 * Finds the fragment's pull-to-refresh layout, list and empty-state image inside the given root
 * view, assigns them to its fields, and clears them on unbind.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;

public class MyDialOrderFragment_ViewBinding implements Unbinder {
  private MyDialOrderFragment target;

  /**
   * source is the fragment's inflated view that is passed to ButterKnife.bind(this, view).
   */
  public MyDialOrderFragment_ViewBinding(MyDialOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or the view has another
    // class.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyDialOrderFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on its views.
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivNoData = null;
  }
}
