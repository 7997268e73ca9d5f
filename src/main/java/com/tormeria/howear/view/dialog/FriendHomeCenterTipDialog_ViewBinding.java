/*
 * Connects the six view fields of FriendHomeCenterTipDialog, including the two divider lines, to
 * views in its layout, and clears them on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set before binding.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class FriendHomeCenterTipDialog_ViewBinding implements Unbinder {
  private FriendHomeCenterTipDialog target;

  public FriendHomeCenterTipDialog_ViewBinding(FriendHomeCenterTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * rlTitle, line1 and line2 are fetched as plain Views, with no type check. The other three must
   * be TextViews. Any missing id throws, naming the quoted field.
   */
  public FriendHomeCenterTipDialog_ViewBinding(FriendHomeCenterTipDialog target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tvBlue, "field 'tvBlue'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    FriendHomeCenterTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBlue = null;
    target.line1 = null;
    target.line2 = null;
  }
}
