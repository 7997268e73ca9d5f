/*
 * Fills the view fields of SetWeightActivity by looking up each id under a root view, and clears
 * them again on unbind. Every lookup is required, so a layout missing any of the eight ids fails
 * at bind time with the quoted field name in the message, instead of leaving a null field.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;

public class SetWeightActivity_ViewBinding implements Unbinder {
  private SetWeightActivity target;

  /**
   * With no root given, the search runs under the activity window's decor view, so the layout must
   * already be set.
   */
  public SetWeightActivity_ViewBinding(SetWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetWeightActivity_ViewBinding(SetWeightActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetWeightActivity target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.statusBar = null;
    target.tvTip = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
    target.btnLast = null;
    target.line = null;
    target.btnNext = null;
  }
}
