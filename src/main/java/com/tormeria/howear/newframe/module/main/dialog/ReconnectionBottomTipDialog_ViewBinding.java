/*
 * Finds the reconnection dialog's title row, title, content text and two buttons by id and stores
 * them in its fields; unbind nulls all five. Every lookup is required, and a missing or mistyped
 * view throws while the binding is built.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ReconnectionBottomTipDialog_ViewBinding implements Unbinder {
  private ReconnectionBottomTipDialog target;

  public ReconnectionBottomTipDialog_ViewBinding(ReconnectionBottomTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReconnectionBottomTipDialog_ViewBinding(ReconnectionBottomTipDialog target, View source) {
    this.target = target;

    // The title row is looked up as a plain View with no type check, since the dialog only toggles
    // its visibility.
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ReconnectionBottomTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
