/*
 * Fills SetRepeatDialog's OK text view and its eight checkbox fields from their layout ids, and
 * nulls them all again on unbind. The lookups run in the constructor, so the dialog's fields are
 * usable as soon as the binding exists. The content view must already be set, because the views
 * are searched under the window's decor view.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class SetRepeatDialog_ViewBinding implements Unbinder {
  private SetRepeatDialog target;

  /**
   * Uses the dialog window's decor view as the search root for every id.
   */
  public SetRepeatDialog_ViewBinding(SetRepeatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetRepeatDialog_ViewBinding(SetRepeatDialog target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is absent or the view is of another type, so the
    // layout must contain all nine views.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mCheckBoxNone = Utils.findRequiredViewAsType(source, R.id.mCheckBoxNone, "field 'mCheckBoxNone'", CheckBox.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.mCheckBox4, "field 'mCheckBox4'", CheckBox.class);
    target.mCheckBox5 = Utils.findRequiredViewAsType(source, R.id.mCheckBox5, "field 'mCheckBox5'", CheckBox.class);
    target.mCheckBox6 = Utils.findRequiredViewAsType(source, R.id.mCheckBox6, "field 'mCheckBox6'", CheckBox.class);
    target.mCheckBox7 = Utils.findRequiredViewAsType(source, R.id.mCheckBox7, "field 'mCheckBox7'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Only the first call clears anything; a repeated call throws, because target is nulled before
    // the fields are reset.
    SetRepeatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.mCheckBoxNone = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mCheckBox4 = null;
    target.mCheckBox5 = null;
    target.mCheckBox6 = null;
    target.mCheckBox7 = null;
  }
}
