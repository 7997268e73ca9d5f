/*
 * Looks up the four views that DialTypeActivity marks with @BindView and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.tormeria.howear.view.device;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DialTypeActivity_ViewBinding implements Unbinder {
  private DialTypeActivity target;

  @UiThread
  public DialTypeActivity_ViewBinding(DialTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialTypeActivity_ViewBinding(DialTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // from the layout or has another view type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.ivNoData = null;
  }
}
