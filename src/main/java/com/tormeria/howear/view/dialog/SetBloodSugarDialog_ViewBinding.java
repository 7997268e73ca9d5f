/*
 * ButterKnife.bind in SetBloodSugarDialog creates this class to fill the confirm text and the two
 * wheel fields from the dialog's decor view, and unbind nulls them. No listeners are set here,
 * since the dialog attaches its own in its constructor.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetBloodSugarDialog_ViewBinding implements Unbinder {
  private SetBloodSugarDialog target;

  public SetBloodSugarDialog_ViewBinding(SetBloodSugarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBloodSugarDialog_ViewBinding(SetBloodSugarDialog target, View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, if the id is missing or the view has
    // another type.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
  }

  @Override
  public void unbind() {
    SetBloodSugarDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
  }
}
