/*
 * Binds MyFocusActivity's title bar, pull-to-refresh layout and list into its fields, and clears
 * them again in unbind.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;

import leo.work.support.widget.TopBar;

public class MyFocusActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind so that a repeated call can be detected.
   */
  private MyFocusActivity target;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // Searches the window's decor view for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time, naming the field, if its id is missing or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
