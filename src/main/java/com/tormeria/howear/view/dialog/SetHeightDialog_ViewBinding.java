/*
 * ButterKnife.bind in SetHeightDialog creates this class to assign the wheel, the confirm text and
 * the unit label from the dialog's decor view, and unbind nulls them; the dialog attaches its own
 * listeners.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetHeightDialog_ViewBinding implements Unbinder {
  private SetHeightDialog target;

  public SetHeightDialog_ViewBinding(SetHeightDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetHeightDialog_ViewBinding(SetHeightDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the quoted field name in the message.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    SetHeightDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;
    target.tvOk = null;
    target.tv2 = null;
  }
}
