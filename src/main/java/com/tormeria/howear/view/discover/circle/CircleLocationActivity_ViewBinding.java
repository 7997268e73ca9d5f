/*
 * Binds the CircleLocationActivity top bar to its layout view and clears it again on unbind.
 * Unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.tormeria.howear.view.discover.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class CircleLocationActivity_ViewBinding implements Unbinder {
  private CircleLocationActivity target;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set.
   */
  public CircleLocationActivity_ViewBinding(CircleLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleLocationActivity_ViewBinding(CircleLocationActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
  }

  @Override
  public void unbind() {
    CircleLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
