/*
 * Binds CustomizeHomeActivity's four annotated views by id from a root view, and clears them again
 * in unbind.
 */
package com.tormeria.howear.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class CustomizeHomeActivity_ViewBinding implements Unbinder {
  private CustomizeHomeActivity target;

  public CustomizeHomeActivity_ViewBinding(CustomizeHomeActivity target) {
    // An activity passes in no root view, so its window's decor view is searched instead.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeHomeActivity_ViewBinding(CustomizeHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizeHomeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
  }
}
