/*
 * Wires DeviceMessageActivity's view fields to views found by ID under a root view, and clears
 * them again on unbind. Each lookup must find a view of the declared type, so a layout that lacks
 * one of these IDs or uses a different widget class fails during binding.
 */
package com.tormeria.howear.view.user.device;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class DeviceMessageActivity_ViewBinding implements Unbinder {
  private DeviceMessageActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the IDs are looked up across the
   * whole window content.
   */
  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mSwitchByMsg = Utils.findRequiredViewAsType(source, R.id.mSwitchByMsg, "field 'mSwitchByMsg'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceMessageActivity target = this.target;
    // A second unbind is rejected instead of silently passing, because the first call clears
    // target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mTopBar = null;
    target.mSwitchByMsg = null;
    target.mRecyclerView = null;
  }
}
