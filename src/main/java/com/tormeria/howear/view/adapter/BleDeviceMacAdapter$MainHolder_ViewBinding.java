/*
 * Binds the name, MAC address and row container of a BLE device row into
 * BleDeviceMacAdapter.MainHolder, and clears them. The constructor resolves each required id in
 * the row and stores the view. unbind nulls the three fields and its own target, so only the first
 * call succeeds and a repeat call throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class BleDeviceMacAdapter$MainHolder_ViewBinding implements Unbinder {
  private BleDeviceMacAdapter.MainHolder target;

  public BleDeviceMacAdapter$MainHolder_ViewBinding(BleDeviceMacAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
  }

  @Override
  public void unbind() {
    BleDeviceMacAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvName = null;
    target.tvMac = null;
  }
}
