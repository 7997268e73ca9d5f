/*
 * Binds SetWeightDialog's OK text, both wheels and the unit label by id, and nulls them on unbind.
 * The single-argument constructor searches the dialog window's decor view, so setContentView must
 * have run first. A missing or mistyped view makes its required lookup fail at once.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetWeightDialog_ViewBinding implements Unbinder {
  private SetWeightDialog target;

  public SetWeightDialog_ViewBinding(SetWeightDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetWeightDialog_ViewBinding(SetWeightDialog target, View source) {
    this.target = target;

    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SetWeightDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
    target.tvUnit = null;
  }
}
