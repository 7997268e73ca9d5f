/*
 * Binds the logo and title views of a VipPrivilegeAdapter row to MainHolder by id, and nulls them
 * on unbind. Unbind works once, because the target reference is cleared first.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class VipPrivilegeAdapter$MainHolder_ViewBinding implements Unbinder {
  private VipPrivilegeAdapter.MainHolder target;

  public VipPrivilegeAdapter$MainHolder_ViewBinding(VipPrivilegeAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VipPrivilegeAdapter.MainHolder target = this.target;
    // A repeated unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
  }
}
