/*
 * Wires the four row views of a DeviceMessageAdapter.MainHolder: the row layout, icon, name and
 * switch. The constructor finds each view by id in the source view, checking its type, and stores
 * it in the holder. unbind nulls those fields and refuses a second call.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DeviceMessageAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMessageAdapter.MainHolder target;

  public DeviceMessageAdapter$MainHolder_ViewBinding(DeviceMessageAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The switch's view id is the same as its field name, mSwitch, unlike the snake_case ids used
    // for the other views.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    DeviceMessageAdapter.MainHolder target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
    target.mSwitch = null;
  }
}
