/*
 * Connects the three view fields of LocationShareHeatViewHolder to their views and detaches them.
 * The constructor looks up each view by id in source and writes it into the holder. unbind clears
 * those fields and the holder reference.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareHeatViewHolder_ViewBinding implements Unbinder {
  private LocationShareHeatViewHolder target;

  public LocationShareHeatViewHolder_ViewBinding(
      LocationShareHeatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareHeatViewHolder target = this.target;
    // A second unbind is refused with an exception, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
