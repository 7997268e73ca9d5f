/*
 * Wires and unwires the four view fields of LocationShareAdapter.MainHolder. The constructor looks
 * up each view by id in the given root view and stores it on the holder, and unbind later nulls
 * those same fields. Construction and unbind pair once each, and a second unbind throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class LocationShareAdapter$MainHolder_ViewBinding implements Unbinder {
  private LocationShareAdapter.MainHolder target;

  public LocationShareAdapter$MainHolder_ViewBinding(LocationShareAdapter.MainHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or if the view there has
    // another type, so the row layout must carry all four ids.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivICon = Utils.findRequiredViewAsType(source, R.id.ivICon, "field 'ivICon'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemData = Utils.findRequiredViewAsType(source, R.id.tvItemData, "field 'tvItemData'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationShareAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivICon = null;
    target.tvItemName = null;
    target.tvItemData = null;
  }
}
