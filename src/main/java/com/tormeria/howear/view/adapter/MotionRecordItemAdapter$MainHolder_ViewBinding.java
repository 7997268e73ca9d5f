/*
 * Binds and releases the eight view fields of MotionRecordItemAdapter.MainHolder. The constructor
 * looks each view up by id inside the row's root view with Butter Knife's required lookup, casts
 * it to the field's type and stores it on the holder. unbind then clears those fields. Calls must
 * go in order: construct once, then unbind at most once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MotionRecordItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordItemAdapter.MainHolder target;

  /**
   * Invoked by ButterKnife.bind in the holder's constructor, which finds this class by the
   * holder's binary name. A missing id makes the required lookup throw, so the row layout must
   * contain all eight ids.
   */
  public MotionRecordItemAdapter$MainHolder_ViewBinding(MotionRecordItemAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotionRecordItemAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivType = null;
    target.tvTitle = null;
    target.ivDevice = null;
    target.tvDuration = null;
    target.tvKcal = null;
    target.tvTime = null;
    target.ivGo = null;
  }
}
