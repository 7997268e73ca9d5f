/*
 * Fills the three view fields of a DeviceQrItemAdapter.MainHolder from a row view and clears them
 * again on unbind. The constructor looks each view up by id in source and casts it to the field's
 * type, failing if the id is missing. unbind may run only once per binding.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class DeviceQrItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceQrItemAdapter.MainHolder target;

  @UiThread
  public DeviceQrItemAdapter$MainHolder_ViewBinding(DeviceQrItemAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceQrItemAdapter.MainHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
