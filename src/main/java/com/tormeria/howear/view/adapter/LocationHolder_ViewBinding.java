/*
 * Looks up each view of a LocationHolder by id and type in the given layout when constructed and
 * stores it in the holder's fields, then clears those fields on unbind. A missing or wrongly typed
 * view fails during construction. unbind drops the holder reference first, so a second call throws
 * IllegalStateException instead of clearing again.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationHolder_ViewBinding implements Unbinder {
  private LocationHolder target;

  public LocationHolder_ViewBinding(LocationHolder target, View source) {
    this.target = target;

    // llMain is looked up as a FrameLayout, matching this holder's field type, whereas
    // ImmunityHolder binds the same id as a LinearLayout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivMapScreen = Utils.findRequiredViewAsType(source, R.id.ivMapScreen, "field 'ivMapScreen'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivMapScreen = null;
    target.ivHead = null;
  }
}
