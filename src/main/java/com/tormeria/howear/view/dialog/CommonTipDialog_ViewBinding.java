/*
 * Connects the five view fields of CommonTipDialog to views in its layout, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set first.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the quoted field, if the id is missing or the view has the
   * wrong type. tvCancel is read from tvRed and tvSave from tvBlue.
   */
  public CommonTipDialog_ViewBinding(CommonTipDialog target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    CommonTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
