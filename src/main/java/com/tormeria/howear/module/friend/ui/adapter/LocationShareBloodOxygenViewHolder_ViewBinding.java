/*
 * Connects the three view fields of LocationShareBloodOxygenViewHolder to their views and later
 * releases them. The constructor looks up each view in source by id and stores it in the holder.
 * unbind sets those fields to null so the holder stops referencing the views.
 */
package com.tormeria.howear.module.friend.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareBloodOxygenViewHolder_ViewBinding implements Unbinder {
  private LocationShareBloodOxygenViewHolder target;

  public LocationShareBloodOxygenViewHolder_ViewBinding(
      LocationShareBloodOxygenViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // message names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareBloodOxygenViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call fails loudly here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvConnect = null;
  }
}
