/*
 * Binds ClockActivity's top bar, clock list, empty-state layout and tip text to views by resource
 * ID, and releases them on unbind. Each lookup requires the ID to exist with the declared widget
 * type; unbind may be called only once, and after it the activity's fields are null.
 */
package com.tormeria.howear.view.user.device.clock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  /**
   * With no explicit root, the lookup runs over the activity window's decor view.
   */
  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_noClock, "field 'llNoClock'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.llNoClock = null;
    target.tvTip = null;
  }
}
