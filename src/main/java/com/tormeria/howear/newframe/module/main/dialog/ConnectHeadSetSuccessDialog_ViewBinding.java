/*
 * Connects seven view fields of ConnectHeadSetSuccessDialog to views by id and clears them on
 * unbind: the title, the completion layout, three battery labels and two images. By default the
 * lookup root is the dialog window's decor view, so binding works only after setContentView has
 * placed the layout there. Each lookup is required: a missing id, or a view of the wrong class,
 * throws instead of leaving the field null. Every field assigned in the constructor is nulled in
 * unbind, so any new binding needs a matching line in both places.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class ConnectHeadSetSuccessDialog_ViewBinding implements Unbinder {
  private ConnectHeadSetSuccessDialog target;

  @UiThread
  public ConnectHeadSetSuccessDialog_ViewBinding(ConnectHeadSetSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectHeadSetSuccessDialog_ViewBinding(ConnectHeadSetSuccessDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cl_complete = Utils.findRequiredViewAsType(source, R.id.cl_complete, "field 'cl_complete'", ConstraintLayout.class);
    target.tv_box_battery = Utils.findRequiredViewAsType(source, R.id.tv_box_battery, "field 'tv_box_battery'", TextView.class);
    target.tv_left_battery = Utils.findRequiredViewAsType(source, R.id.tv_left_battery, "field 'tv_left_battery'", TextView.class);
    target.tv_right_battery = Utils.findRequiredViewAsType(source, R.id.tv_right_battery, "field 'tv_right_battery'", TextView.class);
    target.iv_headset_box = Utils.findRequiredViewAsType(source, R.id.iv_headset_box, "field 'iv_headset_box'", ImageView.class);
    target.iv_entirety_headset = Utils.findRequiredViewAsType(source, R.id.iv_entirety_headset, "field 'iv_entirety_headset'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectHeadSetSuccessDialog target = this.target;
    // Guards against a second unbind; target is cleared right after, so the guard trips on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cl_complete = null;
    target.tv_box_battery = null;
    target.tv_left_battery = null;
    target.tv_right_battery = null;
    target.iv_headset_box = null;
    target.iv_entirety_headset = null;
  }
}
