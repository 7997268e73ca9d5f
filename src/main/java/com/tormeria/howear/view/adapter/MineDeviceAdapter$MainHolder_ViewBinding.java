/*
 * Connects a MineDeviceAdapter row holder to the views of its device card layout. The constructor
 * resolves each id in the row view and assigns it to the matching holder field, failing at once if
 * a view is missing or of the wrong class. unbind nulls every field and drops the holder.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MineDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  private MineDeviceAdapter.MainHolder target;

  public MineDeviceAdapter$MainHolder_ViewBinding(MineDeviceAdapter.MainHolder target,
      View source) {
    this.target = target;

    // llMain and llRight are requested as plain View, so only their presence is checked, not their
    // type.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llRight = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    // The remaining lookups also check the view's class and throw IllegalStateException naming the
    // field when it does not match.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBle = Utils.findRequiredViewAsType(source, R.id.tv_ble, "field 'tvBle'", TextView.class);
    target.ivBleStatus = Utils.findRequiredViewAsType(source, R.id.iv_bleStatus, "field 'ivBleStatus'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ivMac = Utils.findRequiredViewAsType(source, R.id.iv_mac, "field 'ivMac'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineDeviceAdapter.MainHolder target = this.target;
    // A second unbind throws here rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.llRight = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvBle = null;
    target.ivBleStatus = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.tvConnect = null;
    target.tvAdd = null;
    target.ivMac = null;
    target.ivDel = null;
  }
}
