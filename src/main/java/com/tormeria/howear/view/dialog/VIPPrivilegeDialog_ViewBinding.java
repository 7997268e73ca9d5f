/*
 * Wires the five views of the VIP privilege dialog into its fields, looking each one up by id in
 * the dialog window's decor view. ButterKnife.bind in the dialog finds this class by its name.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.NGridView;

public class VIPPrivilegeDialog_ViewBinding implements Unbinder {
  private VIPPrivilegeDialog target;

  public VIPPrivilegeDialog_ViewBinding(VIPPrivilegeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPPrivilegeDialog_ViewBinding(VIPPrivilegeDialog target, View source) {
    this.target = target;

    // These literal ids must match the ones in the dialog's annotations. A missing or wrongly
    // typed view throws here, and the message names the field.
    target.tv1 = Utils.findRequiredViewAsType(source, 2131364329, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, 2131364340, "field 'tv2'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_openVip, "field 'tvOpenVip'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes unbind one-shot, so a second call throws.
    VIPPrivilegeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.ivClose = null;
    target.tvOpenVip = null;
    target.mGridView = null;
  }
}
