/*
 * ButterKnife binding for RedeemActivity. The constructor looks up the top bar and notice text
 * view, and unbind nulls both fields.
 */
package com.tormeria.howear.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // The search starts from the window decor view when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemActivity target = this.target;
    // Clearing target first makes any later unbind call fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tip = null;
  }
}
