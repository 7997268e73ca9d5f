/*
 * Binds the five views of a VipPriceAdapter price row to the MainHolder fields by id, and releases
 * them on unbind. Unbind may be called only once, because the stored target is cleared before the
 * fields are nulled.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class VipPriceAdapter$MainHolder_ViewBinding implements Unbinder {
  private VipPriceAdapter.MainHolder target;

  /**
   * Each required lookup checks that the view exists and has the expected class, so a layout
   * mismatch fails when the row is created.
   */
  public VipPriceAdapter$MainHolder_ViewBinding(VipPriceAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VipPriceAdapter.MainHolder target = this.target;
    // Throws on a repeated unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvUnit = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
  }
}
