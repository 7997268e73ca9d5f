/*
 * Butter Knife binding for FriendManagementActivity. The constructor looks up each view by id in
 * the given root, or in the window's decor view, and assigns it to the matching activity field.
 * unbind clears those fields so the views are no longer referenced.
 */
package com.tormeria.howear.module.friend.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FriendManagementActivity_ViewBinding implements Unbinder {
  private FriendManagementActivity target;

  public FriendManagementActivity_ViewBinding(FriendManagementActivity target) {
    // With no root view given, it searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FriendManagementActivity_ViewBinding(FriendManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.tvNullData = Utils.findRequiredViewAsType(source, R.id.tvNullData, "field 'tvNullData'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.llAddNewMember = Utils.findRequiredViewAsType(source, R.id.llAddNewMember, "field 'llAddNewMember'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendManagementActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.tvNullData = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.llAddNewMember = null;
    target.tv1 = null;
  }
}
