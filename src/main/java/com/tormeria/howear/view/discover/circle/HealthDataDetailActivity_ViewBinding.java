/*
 * Binds HealthDataDetailActivity's top bar and recycler view in ButterKnife's generated form. The
 * constructor assigns both from the source view and throws if either is missing or of the wrong
 * type. unbind clears both fields, and it can succeed only once.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HealthDataDetailActivity_ViewBinding implements Unbinder {
  private HealthDataDetailActivity target;

  public HealthDataDetailActivity_ViewBinding(HealthDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataDetailActivity_ViewBinding(HealthDataDetailActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthDataDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
