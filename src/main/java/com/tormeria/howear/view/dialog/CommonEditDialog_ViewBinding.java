/*
 * Connects the five view fields of CommonEditDialog to views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content view must already be set when it runs.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CommonEditDialog_ViewBinding implements Unbinder {
  private CommonEditDialog target;

  public CommonEditDialog_ViewBinding(CommonEditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by id and throws, naming the quoted field, if the view is missing or has the
   * wrong type. tvCancel comes from the tvRed id and tvConfirm from the tvBlue id.
   */
  public CommonEditDialog_ViewBinding(CommonEditDialog target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the first call nulls target, so a second call finds null and throws.
    CommonEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
