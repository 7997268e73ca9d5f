/*
 * Connects the three view fields of LocationShareBloodPressureViewHolder to their views and
 * releases them again. The constructor finds each view by id in source and assigns it into the
 * holder. unbind clears those fields and forgets the holder.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareBloodPressureViewHolder_ViewBinding implements Unbinder {
  private LocationShareBloodPressureViewHolder target;

  public LocationShareBloodPressureViewHolder_ViewBinding(
      LocationShareBloodPressureViewHolder target, View source) {
    this.target = target;

    // The description string becomes part of the exception thrown when the view is missing or has
    // another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareBloodPressureViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
