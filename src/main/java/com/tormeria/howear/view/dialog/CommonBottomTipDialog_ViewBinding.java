/*
 * Resolves the annotated views of CommonBottomTipDialog from the dialog's view tree into its
 * fields, and nulls them on unbind so a second unbind fails fast.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class CommonBottomTipDialog_ViewBinding implements Unbinder {
  private CommonBottomTipDialog target;

  public CommonBottomTipDialog_ViewBinding(CommonBottomTipDialog target) {
    // Searches from the window's decor view, which holds the content set in initData.
    this(target, target.getWindow().getDecorView());
  }

  public CommonBottomTipDialog_ViewBinding(CommonBottomTipDialog target, View source) {
    this.target = target;

    // The title row is bound as a plain View because the dialog only toggles its visibility.
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The tvRed id fills the field tvCancel and the tvBlue id fills tvSave, so the layout ids and
    // the field names differ.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonBottomTipDialog target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
  }
}
