/*
 * Links each annotated view field of ClockDetailActivity to the view with its id, and clears those
 * fields again on unbind. The one-argument constructor searches from the window's decor view. For
 * each field, findRequiredViewAsType looks up the id and casts the view to the given class. The
 * quoted field description goes into the error raised when the view is missing or of the wrong
 * type.
 */
package com.tormeria.howear.view.user.device.clock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private ClockDetailActivity target;

  public ClockDetailActivity_ViewBinding(ClockDetailActivity target) {
    // Searching from the decor view needs the activity's layout to be set already, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClockDetailActivity_ViewBinding(ClockDetailActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.mWheelViewHour = Utils.findRequiredViewAsType(source, R.id.mWheelViewHour, "field 'mWheelViewHour'", WheelView.class);
    target.mWheelViewMin = Utils.findRequiredViewAsType(source, R.id.mWheelViewMin, "field 'mWheelViewMin'", WheelView.class);
    target.mCheckBoxNone = Utils.findRequiredViewAsType(source, R.id.mCheckBoxNone, "field 'mCheckBoxNone'", CheckBox.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.mCheckBox4, "field 'mCheckBox4'", CheckBox.class);
    target.mCheckBox5 = Utils.findRequiredViewAsType(source, R.id.mCheckBox5, "field 'mCheckBox5'", CheckBox.class);
    target.mCheckBox6 = Utils.findRequiredViewAsType(source, R.id.mCheckBox6, "field 'mCheckBox6'", CheckBox.class);
    target.mCheckBox7 = Utils.findRequiredViewAsType(source, R.id.mCheckBox7, "field 'mCheckBox7'", CheckBox.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", EditText.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so after unbind the activity no longer holds these views and any
    // later access to them finds null.
    target.tv1 = null;
    target.tv2 = null;
    target.mTopBar = null;
    target.mWheelViewHour = null;
    target.mWheelViewMin = null;
    target.mCheckBoxNone = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mCheckBox4 = null;
    target.mCheckBox5 = null;
    target.mCheckBox6 = null;
    target.mCheckBox7 = null;
    target.etTip = null;
    target.llDel = null;
    target.llSave = null;
  }
}
