/*
 * Copies the annotated views of CommonCenterHintDialog from its view tree into the dialog's
 * fields, and clears them again on unbind. It covers the title row, the title, the content, the
 * single button and the two divider lines.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CommonCenterHintDialog_ViewBinding implements Unbinder {
  private CommonCenterHintDialog target;

  public CommonCenterHintDialog_ViewBinding(CommonCenterHintDialog target) {
    // The decor view is the root, so lookups see everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CommonCenterHintDialog_ViewBinding(CommonCenterHintDialog target, View source) {
    this.target = target;

    // The title row and the dividers are bound as plain Views because only their visibility
    // changes.
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvBlue'", TextView.class);
    // The dividers are required, so the layout must contain line1 and line2 or binding throws.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    CommonCenterHintDialog target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBlue = null;
    target.line1 = null;
    target.line2 = null;
  }
}
