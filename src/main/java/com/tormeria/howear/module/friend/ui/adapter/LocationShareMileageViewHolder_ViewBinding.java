/*
 * Connects the three view fields of LocationShareMileageViewHolder to their views and releases
 * them. The constructor finds each view by id in source and stores it in the holder. unbind nulls
 * the fields and clears target.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareMileageViewHolder_ViewBinding implements Unbinder {
  private LocationShareMileageViewHolder target;

  public LocationShareMileageViewHolder_ViewBinding(
      LocationShareMileageViewHolder target, View source) {
    this.target = target;

    // The call throws, naming the field, if the view is missing or cannot be cast.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareMileageViewHolder target = this.target;
    // Once target is null, a further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
