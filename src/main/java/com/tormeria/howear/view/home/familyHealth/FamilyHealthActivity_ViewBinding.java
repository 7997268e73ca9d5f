/*
 * Binds the three views FamilyHealthActivity declares with @BindView by looking them up by id in a
 * root view, and clears them again on unbind.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;

import leo.work.support.widget.TopBar;

public class FamilyHealthActivity_ViewBinding implements Unbinder {
  private FamilyHealthActivity target;

  public FamilyHealthActivity_ViewBinding(FamilyHealthActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyHealthActivity_ViewBinding(FamilyHealthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyHealthActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
