/*
 * Connects the three view fields of LocationShareSleepViewHolder to their views and detaches them.
 * The constructor looks up each view by id in source and assigns it into the holder. unbind sets
 * those fields to null and drops the holder reference.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareSleepViewHolder_ViewBinding implements Unbinder {
  private LocationShareSleepViewHolder target;

  public LocationShareSleepViewHolder_ViewBinding(
      LocationShareSleepViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareSleepViewHolder target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
