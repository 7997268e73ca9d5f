/*
 * Binds and releases the six view fields of MyOrderAdapter.MainHolder. Each id is looked up in the
 * order row's root view. The divider is fetched with findRequiredView because its field is a plain
 * View, so no cast is needed. unbind nulls the six fields and throws if they were already cleared.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class MyOrderAdapter$MainHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.MainHolder target;

  public MyOrderAdapter$MainHolder_ViewBinding(MyOrderAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvOrderItem = Utils.findRequiredViewAsType(source, R.id.tv_orderItem, "field 'tvOrderItem'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The clickable row container; MyOrderAdapter attaches the detail click here.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MyOrderAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderItem = null;
    target.tvDate = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.llMain = null;
    target.line = null;
  }
}
