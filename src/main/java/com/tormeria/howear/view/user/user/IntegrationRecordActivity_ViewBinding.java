/*
 * Looks up the activity's top bar, pull-to-refresh layout and list by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class IntegrationRecordActivity_ViewBinding implements Unbinder {
  private IntegrationRecordActivity target;

  public IntegrationRecordActivity_ViewBinding(IntegrationRecordActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegrationRecordActivity_ViewBinding(IntegrationRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the layout or the view is not
    // of the given class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegrationRecordActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
