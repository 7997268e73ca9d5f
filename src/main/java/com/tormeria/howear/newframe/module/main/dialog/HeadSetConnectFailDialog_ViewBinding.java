/*
 * Finds the connect-fail dialog's title text and retry layout by id and stores them in its fields;
 * unbind sets both back to null. Both lookups are required, and a missing or mistyped view throws
 * during construction.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class HeadSetConnectFailDialog_ViewBinding implements Unbinder {
  private HeadSetConnectFailDialog target;

  public HeadSetConnectFailDialog_ViewBinding(HeadSetConnectFailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadSetConnectFailDialog_ViewBinding(HeadSetConnectFailDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cl_retry = Utils.findRequiredViewAsType(source, R.id.ll_btn_retry, "field 'cl_retry'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeadSetConnectFailDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cl_retry = null;
  }
}
