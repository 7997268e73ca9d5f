/*
 * Binds FeedBackTypeActivity's three view fields by ID, searching from the window's decor view. A
 * lookup throws if a view is missing or has the wrong type. unbind clears the fields. No click
 * handlers are bound here.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FeedBackTypeActivity_ViewBinding implements Unbinder {
  private FeedBackTypeActivity target;

  public FeedBackTypeActivity_ViewBinding(FeedBackTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackTypeActivity_ViewBinding(FeedBackTypeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackTypeActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv1 = null;
    target.mRecyclerView = null;
  }
}
