/*
 * Connects the three view fields of LocationShareGlucoseViewHolder to their views and detaches
 * them. The constructor finds each view by id in source and stores it in the holder. unbind nulls
 * the fields and the holder reference.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareGlucoseViewHolder_ViewBinding implements Unbinder {
  private LocationShareGlucoseViewHolder target;

  public LocationShareGlucoseViewHolder_ViewBinding(
      LocationShareGlucoseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or cannot be cast to the requested class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareGlucoseViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
