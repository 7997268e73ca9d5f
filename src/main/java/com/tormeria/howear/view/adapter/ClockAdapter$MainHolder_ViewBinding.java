/*
 * Connects a clock row holder to its item view: the constructor finds the row layout, the time,
 * tip and frequency texts, and the on/off switch by id, casting each one to its widget type, and
 * stores them in the holder. unbind works once, then clears the target and all five fields.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ClockAdapter$MainHolder_ViewBinding implements Unbinder {
  private ClockAdapter.MainHolder target;

  public ClockAdapter$MainHolder_ViewBinding(ClockAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.MainHolder target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvFrequency = null;
    target.mSwitch = null;
  }
}
