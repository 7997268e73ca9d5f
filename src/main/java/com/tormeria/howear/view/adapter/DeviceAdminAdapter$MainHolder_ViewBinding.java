/*
 * Wires the three views of a DeviceAdminAdapter.MainHolder from a row view, then clears them
 * again. The constructor fills each field by id and type, and unbind may run only once: it nulls
 * both the holder reference and its fields.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DeviceAdminAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceAdminAdapter.MainHolder target;

  public DeviceAdminAdapter$MainHolder_ViewBinding(DeviceAdminAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and names the field
    // in the message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceAdminAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
