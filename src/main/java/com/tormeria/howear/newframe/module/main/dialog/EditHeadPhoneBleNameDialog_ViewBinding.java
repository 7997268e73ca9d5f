/*
 * Looks up the edit dialog's five views by id and assigns them to its package-visible fields, then
 * clears them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so it works only after the content view has been set. Each lookup is required: a missing
 * id or a view of another type makes construction fail with an exception naming the field.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class EditHeadPhoneBleNameDialog_ViewBinding implements Unbinder {
  private EditHeadPhoneBleNameDialog target;

  public EditHeadPhoneBleNameDialog_ViewBinding(EditHeadPhoneBleNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHeadPhoneBleNameDialog_ViewBinding(EditHeadPhoneBleNameDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvConfirm'", TextView.class);
    target.tvEdHint = Utils.findRequiredViewAsType(source, R.id.tvEdHint, "field 'tvEdHint'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHeadPhoneBleNameDialog target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvEdHint = null;
  }
}
