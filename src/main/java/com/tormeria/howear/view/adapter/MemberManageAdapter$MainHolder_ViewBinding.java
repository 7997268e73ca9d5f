/*
 * Connects a MemberManageAdapter row holder to the views of its row layout. The constructor looks
 * up each view by id in the row view and stores it in the matching holder field. unbind clears
 * those fields again, so the holder's views must not be read after unbind.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class MemberManageAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private MemberManageAdapter.MainHolder target;

  public MemberManageAdapter$MainHolder_ViewBinding(MemberManageAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from the
    // layout or the view is not of the requested class. A layout change therefore fails here at
    // bind time rather than as a later null.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llYesno = Utils.findRequiredViewAsType(source, R.id.ll_yesno, "field 'llYesno'", LinearLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // line is requested as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MemberManageAdapter.MainHolder target = this.target;
    // Calling unbind a second time throws here instead of quietly clearing an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMessage = null;
    target.ivRight = null;
    target.llYesno = null;
    target.tvNo = null;
    target.tvYes = null;
    target.tvStatus = null;
    target.line = null;
  }
}
