/*
 * Finds each view that SetMotionActivity marks with @BindView by its id, casts it and stores it in
 * that field, then clears the fields again on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once, since a second call finds target already null and
 * throws.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetMotionActivity_ViewBinding implements Unbinder {
  private SetMotionActivity target;

  public SetMotionActivity_ViewBinding(SetMotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetMotionActivity_ViewBinding(SetMotionActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is used in the error if the id is missing or
    // the view has another type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetMotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.statusBar = null;
    target.tvTip = null;
    target.mWheelView = null;
    target.btnNext = null;
  }
}
