/*
 * Connects the three view fields of LocationShareHeartViewHolder to their views and releases them.
 * The constructor finds each view in source by id and assigns it to the holder. unbind sets the
 * fields to null and forgets the holder.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareHeartViewHolder_ViewBinding implements Unbinder {
  private LocationShareHeartViewHolder target;

  public LocationShareHeartViewHolder_ViewBinding(
      LocationShareHeartViewHolder target, View source) {
    this.target = target;

    // The call throws, naming the field, if the id is missing or the view has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareHeartViewHolder target = this.target;
    // Repeated unbind calls fail here, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
