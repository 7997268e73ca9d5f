/*
 * Fills the annotated fields of CommonCenterTipDialog from its view tree, and clears them on
 * unbind so a repeated unbind is rejected. It binds the same ids as the bottom tip dialog plus the
 * two dividers.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CommonCenterTipDialog_ViewBinding implements Unbinder {
  private CommonCenterTipDialog target;

  public CommonCenterTipDialog_ViewBinding(CommonCenterTipDialog target) {
    // Starts the search at the window's decor view, which holds the content from setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CommonCenterTipDialog_ViewBinding(CommonCenterTipDialog target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The tvRed id maps to the field tvCancel and tvBlue maps to tvSave, so the layout ids and
    // field names are not the same.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvSave'", TextView.class);
    // The dividers are required; binding throws if either id is absent from the layout.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    CommonCenterTipDialog target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.line1 = null;
    target.line2 = null;
  }
}
