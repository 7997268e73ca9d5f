/*
 * Wires the three row views of a DeviceMenuZhAdapter.MainHolder and later clears them. The
 * constructor looks up each view by id in the source view and stores it in the holder. unbind sets
 * the same fields back to null.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DeviceMenuZhAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMenuZhAdapter.MainHolder target;

  public DeviceMenuZhAdapter$MainHolder_ViewBinding(DeviceMenuZhAdapter.MainHolder target,
      View source) {
    this.target = target;

    // rlMain is a plain View, so it is looked up without the type check used for ivIcon and
    // tvName.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceMenuZhAdapter.MainHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
