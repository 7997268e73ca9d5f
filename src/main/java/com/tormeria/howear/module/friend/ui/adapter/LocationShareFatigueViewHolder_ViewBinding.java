/*
 * Connects the three view fields of LocationShareFatigueViewHolder to their views and releases
 * them. The constructor looks up each view by id in source and writes it into the holder. unbind
 * clears those fields and drops the holder reference.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareFatigueViewHolder_ViewBinding implements Unbinder {
  private LocationShareFatigueViewHolder target;

  public LocationShareFatigueViewHolder_ViewBinding(
      LocationShareFatigueViewHolder target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the call throws, and the message names the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareFatigueViewHolder target = this.target;
    // The first unbind leaves target null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
