/*
 * Connects a sport row holder to the views of its inflated row. The constructor looks up each view
 * by id in the row and stores it in a field of the holder, and unbind sets those fields back to
 * null. A holder's view fields can be read only after this binding has run, and unbind can succeed
 * only once.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class SportItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private SportItemAdapter.MainHolder target;

  /**
   * Each lookup fails at once if the row has no view with that id or the view has another type, so
   * the item layout and the holder fields must stay in step.
   */
  public SportItemAdapter$MainHolder_ViewBinding(SportItemAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvOutdoor = Utils.findRequiredViewAsType(source, R.id.tv_outdoor, "field 'tvOutdoor'", TextView.class);
    target.tvIndoor = Utils.findRequiredViewAsType(source, R.id.tv_indoor, "field 'tvIndoor'", TextView.class);
    target.ivAims = Utils.findRequiredViewAsType(source, R.id.iv_aims, "field 'ivAims'", ImageView.class);
    // The holder declares llValue as a plain View, so no type cast is asked for here.
    target.llValue = Utils.findRequiredView(source, R.id.llValue, "field 'llValue'");
  }

  @Override
  public void unbind() {
    SportItemAdapter.MainHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivIcon = null;
    target.tvValue = null;
    target.tvValueUnit = null;
    target.ivGo = null;
    target.llMenu = null;
    target.tvOutdoor = null;
    target.tvIndoor = null;
    target.ivAims = null;
    target.llValue = null;
  }
}
