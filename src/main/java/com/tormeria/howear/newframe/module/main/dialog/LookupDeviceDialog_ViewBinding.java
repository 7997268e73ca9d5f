/*
 * Finds the lookup dialog's two buttons and its image by id and stores them in its fields; unbind
 * nulls all three. Every lookup is required, so a missing id or wrong view type throws during
 * construction.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LookupDeviceDialog_ViewBinding implements Unbinder {
  private LookupDeviceDialog target;

  public LookupDeviceDialog_ViewBinding(LookupDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookupDeviceDialog_ViewBinding(LookupDeviceDialog target, View source) {
    this.target = target;

    target.btn_cancer = Utils.findRequiredViewAsType(source, R.id.btn_cancer, "field 'btn_cancer'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.iv_blu = Utils.findRequiredViewAsType(source, R.id.iv_blu, "field 'iv_blu'", ImageView.class);
  }

  @Override
  public void unbind() {
    LookupDeviceDialog target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancer = null;
    target.btn_confirm = null;
    target.iv_blu = null;
  }
}
