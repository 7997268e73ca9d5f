/*
 * Connects a MotionRecordHolder to the views of its card layout. The constructor resolves each id
 * in the card view into the holder's fields, failing at once when one is missing or of the wrong
 * class. unbind clears them all.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MotionRecordHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  private MotionRecordHolder target;

  public MotionRecordHolder_ViewBinding(MotionRecordHolder target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    // The tv_tip view is stored in the holder's tv_time field, and "tv_time" is the name that
    // appears in the error if the id is missing.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_time'", TextView.class);
    // llBottom is requested as a plain View, so only its presence is checked.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    MotionRecordHolder target = this.target;
    // A second unbind throws here instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llMain = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.ivDefaultImage = null;
    target.tv_time = null;
    target.llBottom = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
  }
}
