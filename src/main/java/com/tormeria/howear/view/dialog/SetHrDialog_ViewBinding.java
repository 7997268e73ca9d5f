/*
 * ButterKnife.bind in SetHrDialog creates this class to assign the confirm text, the wheel and the
 * unit label from the dialog's decor view, and unbind nulls them; the dialog sets its own
 * listeners.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetHrDialog_ViewBinding implements Unbinder {
  private SetHrDialog target;

  public SetHrDialog_ViewBinding(SetHrDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetHrDialog_ViewBinding(SetHrDialog target, View source) {
    this.target = target;

    // Fails, with the quoted field name in the message, if the id is missing or the view has
    // another type.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SetHrDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.mWheelView1 = null;
    target.tvUnit = null;
  }
}
